/*
 * Rebuilds one TagView child per string after every setTags or removeTag. Each listener is bound
 * to its child's position and looks the text up again at tap time.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the androidtagview library (not served): a row of tags. Tapping a tag's cross
 * (its right end) reports onTagCrossClick, tapping elsewhere onTagClick, a long press
 * onTagLongClick.
 */
public class TagContainerLayout extends LinearLayout {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tags sit in one horizontal LinearLayout row that never wraps, unlike the library's
        // container, which flows tags onto further lines.
        setOrientation(HORIZONTAL);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        show();
    }

    public void removeTag(int position) {
        tags.remove(position);
        show();
    }

    private void show() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            int position = i;
            TagView tag = new TagView(getContext(), tags.get(i));
            tag.setOnTouchListener((view, event) -> {
                // The touch listener stores whether the press fell in the rightmost 30% of the
                // tag, and the click that follows reads it to report a cross tap.
                view.setTag(event.getX() > view.getWidth() * 0.7f);
                return false;
            });
            tag.setOnClickListener(view -> {
                if (listener == null) {
                    return;
                }
                if (Boolean.TRUE.equals(view.getTag())) {
                    listener.onTagCrossClick(position);
                } else {
                    listener.onTagClick(position, tags.get(position));
                }
            });
            tag.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onTagLongClick(position, tags.get(position));
                }
                // The long press is consumed only when a listener is set.
                return listener != null;
            });
            addView(tag);
        }
    }
}
