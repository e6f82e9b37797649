/*
 * Fills a list of warning rows from WarningModel objects, copying ten text values per row from the
 * model's getters into matching text views. Rows are recycled through a ViewHolder kept in each
 * row view's tag, so the lookups happen only once per inflated row. The adapter keeps the caller's
 * list by reference and reads its size and items whenever the list asks. Changes the caller makes
 * to that list appear after notifyDataSetChanged.
 */
package com.solrario.yunguo.modular_main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_main.Model.WarningModel;

import java.util.ArrayList;

public class WarningAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WarningModel> mList;
    /**
     * Created once from the context in the constructor and reused for every inflated row.
     */
    private final LayoutInflater mInflate;

    public WarningAdapter(Context context, ArrayList<WarningModel> mList) {
        this.context = context;
        this.mList = mList;

        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public WarningModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row pays for the ten findViewById lookups; a recycled row gets
        // the same holder back from its tag.
        if (convertView == null){
            convertView = mInflate.inflate(R.layout.warning_view,null);
            holder = new ViewHolder();

            holder.warningList = convertView.findViewById(R.id.warningList);
            holder.storeName = convertView.findViewById(R.id.storeName);
            holder.pnameUp = convertView.findViewById(R.id.pnameUp);
            holder.pnameDown = convertView.findViewById(R.id.pnameDown);
            holder.specUp = convertView.findViewById(R.id.specUp);
            holder.specDown = convertView.findViewById(R.id.specDown);
            holder.countUp = convertView.findViewById(R.id.countUp);
            holder.countDown = convertView.findViewById(R.id.countDown);
            holder.moneyUp = convertView.findViewById(R.id.moneyUp);
            holder.moneyDown = convertView.findViewById(R.id.moneyDown);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each line calls getItem again, and each call returns the same list element for this
        // position; every field is rewritten so a recycled row keeps nothing from its previous
        // item.
        holder.warningList.setText(getItem(position).getWarningList());
        holder.storeName.setText(getItem(position).getStoreName());
        holder.pnameUp.setText(getItem(position).getPnameUp());
        holder.pnameDown.setText(getItem(position).getPnameDown());
        holder.specUp.setText(getItem(position).getSpecUp());
        holder.specDown.setText(getItem(position).getSpecDown());
        holder.countUp.setText(getItem(position).getCountUp());
        holder.countDown.setText(getItem(position).getCountDown());
        holder.moneyUp.setText(getItem(position).getMoneyUp());
        holder.moneyDown.setText(getItem(position).getMoneyDown());

        return convertView;
    }

    /**
     * Holds one reference per text view so binding can skip the lookups; the field names match the
     * view ids in warning_view.
     */
    public static class ViewHolder{
        public TextView warningList,storeName,pnameUp,pnameDown,specUp,specDown,countUp,countDown,moneyUp,moneyDown;
    }

}
