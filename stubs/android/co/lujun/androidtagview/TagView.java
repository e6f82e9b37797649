package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the androidtagview library (not served): one tag, its text followed by a cross.
 */
public class TagView extends TextView {

    public TagView(Context context, String text) {
        super(context);
        setText(text + "  ×");
        setPadding(24, 8, 24, 8);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
