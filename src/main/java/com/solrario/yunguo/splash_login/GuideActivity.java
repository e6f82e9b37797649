/*
 * Shows a three-page image guide in a ViewPager and moves to the login screen when the user swipes
 * left on the last page. Each resource id in imageResIds becomes an ImageView in imageData, which
 * the guide adapter displays. The page listener records the selected page in currentItem, and the
 * touch listener reads it when a finger is lifted to decide whether to leave. onCreate builds the
 * views before attaching listeners, so both listeners find the pager set.
 */
package com.solrario.yunguo.splash_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.solrario.yunguo.R;
import com.solrario.yunguo.splash_login.Adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {


    private ViewPager guideView;

    private List<ImageView> imageData;

    /**
     * Page order in the guide follows this array; its length fixes how many pages there are and
     * which index counts as last.
     */
    private int[] imageResIds = new int[]{
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
    };

    /**
     * Index of the selected page, 0 until the first onPageSelected call.
     */
    private int currentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(inflateView());

        // Created before initViewData, which adds one view per resource id.
        imageData = new ArrayList<>();

        initViewData();

        initListener();
    }

    public int inflateView() {
        return R.layout.guide_activity;
    }

    public void initViewData() {

        guideView = findViewById(R.id.guide);
        for (int i = 0; i < this.imageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each image is set as the view's background, so it stretches to the page size.
            imageView.setBackgroundResource(imageResIds[i]);
            imageData.add(imageView);
        }

        GuideAdapter guideAdapter = new GuideAdapter(this, this.imageData);
        guideView.setAdapter(guideAdapter);

    }

    private void initListener() {

        guideView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Kept so the touch handler can tell when the last page is showing.
                currentItem = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A leftward swipe on the last page leaves the guide for the login screen
        guideView.setOnTouchListener(new View.OnTouchListener() {

            float startX, startY, endX, endY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the down and up positions are recorded; moves in between are ignored, so
                // the check compares the start and end points.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();

                        WindowManager windowManager = (WindowManager) GuideActivity.this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        windowManager.getDefaultDisplay().getSize(point);
                        int screenW = point.x;

                        // With three images the last index is 2, so only page 2 can lead to login.
                        if (currentItem == (imageData.size() - 1)) {
                            // Any leftward movement counts: a touch starting at x 600 and ending
                            // at x 200 gives 400, which is above 0, while a rightward swipe gives
                            // a negative value and does nothing.
                            if ((startX - endX) > 0) {
                                popToMain();
                                // The animation is set right after the new activity is started so
                                // it applies to that transition.
                                GuideActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                                GuideActivity.this.finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles its
                // own swiping.
                return false;
            }

        });

    }

    private void popToMain() {
        // Opens login and closes the guide, so Back from login does not return here.
        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
