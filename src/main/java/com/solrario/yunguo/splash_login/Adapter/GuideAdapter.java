/*
 * Feeds a ViewPager with image views that already exist, one page per view. A view is added to the
 * pager when its page is created and removed when the page is destroyed. Each view also serves as
 * its own page key.
 */
package com.solrario.yunguo.splash_login.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One guide page per image view.
 */
public class GuideAdapter extends PagerAdapter {

    private final List<ImageView> images;

    /**
     * The context is not kept. Each view can have only one parent, so it must not belong to
     * another layout when its page is created.
     */
    public GuideAdapter(Context context, List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so comparing by identity pairs each
        // page with its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets instantiateItem add it again when its page comes back into range.
        // If it stayed, addView would refuse a view that still has a parent.
        container.removeView((View) object);
    }
}
