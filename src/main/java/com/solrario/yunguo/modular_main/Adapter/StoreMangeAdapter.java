/*
 * Feeds a list view with store rows from a list of store data beans, reusing row views through a
 * holder kept in each view's tag. Each bind loads the store icon with Picasso, sets the store
 * name, and wires the phone icon so that a tap reports the row position to the callback set
 * through setOnItemDeleteClickListener. The list is held by reference, so the caller changes its
 * contents and then refreshes the view.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ClickTools;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;

import java.util.ArrayList;

public class StoreMangeAdapter extends BaseAdapter {

    /**
     * Caches the row's child views once at inflation, so later binds skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public ImageView storeIcon;
        public TextView storeName;
        public TextView managerName;
        public TextView count;
        public TextView money;
        public ImageView telCall;
    }
    private Context context;
    private ArrayList<StoreManageModel.DataBean> mList;
    private final LayoutInflater mInflate;

    @Override
    public int getCount() {

        return mList.size();
    }

    public StoreMangeAdapter(Context context, ArrayList<StoreManageModel.DataBean> list) {
        this.context = context;
        this.mList = list;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public StoreManageModel.DataBean getItem(int i) {

        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new  ViewHolder();

            view = mInflate.inflate(R.layout.store_manage_view, null);
            holder.storeIcon = (ImageView) view.findViewById(R.id.storeIcon);
            holder.storeName = (TextView) view.findViewById(R.id.storeName);
            holder.managerName = (TextView) view.findViewById(R.id.managerName);
            holder.count = (TextView) view.findViewById(R.id.countNum);
            holder.money = (TextView) view.findViewById(R.id.moneyNum);
            holder.telCall = (ImageView) view.findViewById(R.id.telCall);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // With no image URL the icon shows the default picture.
        if (getItem(position).getImage_url()!=null && !getItem(position).getImage_url().isEmpty()) {
            // A failed load also falls back to icon_default.
            Picasso.with(context)
                    .load(getItem(position).getImage_url())
                    .error(R.mipmap.icon_default)
                    .into(holder.storeIcon);
        } else {
            // Cancelling any pending load on this ImageView stops a request started for the row's
            // previous item from later replacing the default icon.
            Picasso.with(context).cancelRequest(holder.storeIcon);
            holder.storeIcon.setImageResource(R.mipmap.icon_default);
        }
        holder.storeName.setText(getItem(position).getShop_name());

        holder.telCall.setOnTouchListener(ClickTools.TouchDark);
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for. The callback must be registered before the first
        // tap, because onClick calls it directly.
        holder.telCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mcallListener.onCallClick(position);
            }
        });

        return view;
    }

    private onCallListener mcallListener;
    public void setOnItemDeleteClickListener(onCallListener mcallListener) {
        this.mcallListener = mcallListener;

    }

    public interface onCallListener {
        void onCallClick(int position);
    }
}
