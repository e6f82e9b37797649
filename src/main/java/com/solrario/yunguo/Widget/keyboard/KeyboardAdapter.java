/*
 * Builds each key in code as a centred TextView and sets a click listener on every bind. The click
 * reads the holder's current adapter position, so a recycled view still reports the key it now
 * shows. The last position goes to onDeleteClick and every other position to onKeyClick.
 */
package com.solrario.yunguo.Widget.keyboard;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The keys of KeyboardView: each shows its label; the last key clears, the others type.
 */
public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> datas;
    private OnKeyboardClickListener listener;

    public KeyboardAdapter(List<String> datas) {
        this.datas = datas;
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // Converts 52 dp to pixels, for example 156 px at density 3.
        key.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(20);
        key.setTextColor(Color.parseColor("#333333"));
        // ViewHolder is abstract, so an empty anonymous subclass is used.
        return new RecyclerView.ViewHolder(key) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(datas.get(position));
        holder.itemView.setOnClickListener(v -> {
            int key = holder.getAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, and indexing with it would
            // be wrong.
            if (listener == null || key == RecyclerView.NO_POSITION) {
                return;
            }
            // The clear key is found by position, not by label. With KeyboardView's twelve labels,
            // position 11 clears.
            if (key == datas.size() - 1) {
                listener.onDeleteClick(v, holder, key);
            } else {
                listener.onKeyClick(v, holder, key);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
