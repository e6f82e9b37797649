/*
 * Shows procurement data as a vertical list of rows, and each row holds its own nested list. Every
 * inner list of strings becomes one row. That row's nested RecyclerView gets a new
 * ProcurementItemAdapter in type 2 mode, which tints the first entry and draws dividers under the
 * rest. setContentString replaces the data and refreshes.
 */
package com.solrario.yunguo.modular_main.Adapter.procurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Widget.CurLinearLayoutManager;

import java.util.LinkedList;

public class ProcurementAdapter extends RecyclerView.Adapter<ProcurementAdapter.ViewHolder> {
    private Context context;
    /**
     * Each outer element is one row, and its inner strings are the cells shown in that row's
     * nested list.
     */
    private LinkedList<LinkedList<String>> contentString;

    public LinkedList<LinkedList<String>> getContentString() {
        return contentString;
    }

    public void setContentString(LinkedList<LinkedList<String>> contentString) {
        this.contentString = contentString;
        // Refreshes at once, so the outer list redraws without another call.
        notifyDataSetChanged();
    }

    public ProcurementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_procure_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new layout manager and inner adapter are built on every bind. A recycled row never
        // keeps the previous row's nested data.
        LinkedList<String> list = contentString.get(position);
        CurLinearLayoutManager manager = new CurLinearLayoutManager(context);
        holder.mRacy.setLayoutManager(manager);
        ProcurementItemAdapter adapter = new ProcurementItemAdapter(context);
        // Type 2 is set before the adapter is attached, so the first bind already uses the tinted
        // first entry and dividers.
        adapter.setType(2);
        holder.mRacy.setAdapter(adapter);
        // setList notifies the already attached adapter, which then lays out this row's strings.
        adapter.setList(list);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs before setContentString.
        return contentString == null ? 0 : contentString.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRacy;

        ViewHolder(View view) {
            super(view);
            mRacy = view.findViewById(R.id.rc_item_list);
        }
    }
}
