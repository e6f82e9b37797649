/*
 * Binds a RecyclerView of SotreDetailCompModel entries to rows that show an icon, a name and a
 * phone number, with a leader badge only on the first row. onCreateViewHolder inflates a row and
 * stores its views in the holder once, and onBindViewHolder fills them for each position.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.SotreDetailCompModel;

import java.util.ArrayList;

public class StoreDetailCompAdapter extends RecyclerView.Adapter<StoreDetailCompAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater mInflate;
    private ArrayList<SotreDetailCompModel> mlist;

    public StoreDetailCompAdapter(Context context, ArrayList<SotreDetailCompModel> md) {
        this.context = context;
        this.mlist = md;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list. It is held by reference, so the caller's changes appear after
        // the caller notifies the adapter.
        return mlist.size();
    }

    @NonNull
    @Override
    public StoreDetailCompAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row its layout params without attaching
        // it; RecyclerView attaches it itself.
        View layout = mInflate.inflate(R.layout.store_detail_comp_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(layout);
        viewHolder.leadIcon = layout.findViewById(R.id.leaderIcon);
        viewHolder.icon = layout.findViewById(R.id.icon);
        viewHolder.name = layout.findViewById(R.id.name);
        viewHolder.telNum = layout.findViewById(R.id.telNum);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreDetailCompAdapter.ViewHolder holder, int position) {
        // Both branches set the visibility because holders are recycled; without the else, the
        // badge would stay on any later row that reuses the first row's holder.
        if (position == 0) {
            holder.leadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leadIcon.setVisibility(View.GONE);
        }
        Picasso.with(context).load(mlist.get(position).getIcon()).into(holder.icon);
        holder.name.setText(mlist.get(position).getName());
        holder.telNum.setText(mlist.get(position).getTelNum());
    }

    /**
     * The view fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView leadIcon;
        ImageView icon;
        TextView name;
        TextView telNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
