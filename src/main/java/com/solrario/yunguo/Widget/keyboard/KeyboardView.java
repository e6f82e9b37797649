/*
 * Lays the twelve labels on a three-column grid, giving four rows, and forwards the click listener
 * to the adapter that owns the key views.
 */
package com.solrario.yunguo.Widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Number pad of the quantity and price dialogs, three keys a row: 1 to 9, the decimal point at
 * position 9, 0, and a last key that clears the field.
 */
public class KeyboardView extends RecyclerView {

    /**
     * The adapter treats the last index as the clear key, so that label must stay last.
     * Arrays.asList gives a fixed-size list, so keys cannot be added through getDatas.
     */
    private final List<String> datas = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "清空");
    private final KeyboardAdapter adapter = new KeyboardAdapter(datas);

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setOnKeyBoardClickListener(KeyboardAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }
}
