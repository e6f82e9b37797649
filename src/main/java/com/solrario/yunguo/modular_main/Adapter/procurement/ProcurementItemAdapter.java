/*
 * Shows a list of strings as single-line cells, styled by type. With type 1 every cell gets the
 * same light background. With type 2 the first cell gets a highlight background, and every later
 * cell is white with a visible divider line. setType only takes effect at the next bind, so it
 * belongs before setList, which refreshes right away.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;

import java.util.LinkedList;

public class ProcurementItemAdapter extends RecyclerView.Adapter<ProcurementItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Package-private and stays null until setList is called; getItemCount treats null as empty.
     */
    LinkedList<String> list;
    private int type = 1; //  1  蓝色背景   2  首项红色背景，其余白色带分割线

    public void setType(int type) {
        this.type = type;
    }

    public LinkedList<String> getList() {
        return list;
    }

    public void setList(LinkedList<String> list) {
        this.list = list;
        // Refreshing here means callers need no extra notify after supplying the strings.
        notifyDataSetChanged();
    }

    public ProcurementItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pur_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String s = list.get(position);
        // A null entry skips setText, so the text view keeps whatever it showed before.
        if (s != null) {
            holder.tv_sku_item.setText(s);
        }
        // The divider is hidden on every bind first, so a recycled cell cannot carry a visible
        // line into position 0 or into type 1.
        holder.view_line.setVisibility(View.INVISIBLE);
        if (type == 2) {
            // Example in type 2 with three strings: cell 0 gets the highlight background and no
            // line, while cells 1 and 2 get white backgrounds with visible dividers.
            if (position == 0) {
                holder.tv_sku_item.setBackgroundResource(R.color.colorFFF0F0);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
                holder.tv_sku_item.setBackgroundResource(R.color.colorWhite);
            }

        } else {
            holder.tv_sku_item.setBackgroundResource(R.color.colorF3F9FF);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so onBindViewHolder never reads a null list.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sku_item;
        View view_line;

        public ViewHolder(View view) {
            super(view);
            tv_sku_item = view.findViewById(R.id.tv_sku_item);
            view_line = view.findViewById(R.id.view_line);
        }
    }
}
