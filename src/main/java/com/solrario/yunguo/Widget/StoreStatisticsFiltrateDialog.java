/*
 * Lets the user pick a date range and a set of stores, then hands both back through
 * onConfirmClickListener. onCreate builds six preset ranges and a grid of at most nine stores.
 * Choosing a preset, or a custom range from MyDatePicker, overwrites startTime and endTime.
 * Tapping a store toggles its check, except that when more than eight are shown the last cell
 * opens StoreListActivity. updateShopName merges the stores that list sends back into the grid.
 * Confirm joins the checked names and ids with commas, calls the listener and dismisses. Reset
 * clears the preset highlight, the custom labels and every check.
 */
package com.solrario.yunguo.Widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.StartDateToEndDateUtils;
import com.solrario.yunguo.modular_main.Adapter.StoreGridAdapter;
import com.solrario.yunguo.modular_main.Adapter.StoreStatisticeChooseTimeAdapter;
import com.solrario.yunguo.modular_main.Model.ChooseTimeModel;
import com.solrario.yunguo.modular_main.Model.StoreManageModel;
import com.solrario.yunguo.modular_main.View.Activity.StoreListActivity;
import com.solrario.yunguo.modular_main.View.Activity.StoreStatisticsDataActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StoreStatisticsFiltrateDialog extends Dialog implements View.OnClickListener {

    /**
     * Static because it is passed to super() in the constructor, before any instance field could
     * be read.
     */
    private static int theme = R.style.myDialog;
    private LinearLayout ll_context, ll_out;
    private MyGridView gv_time;
    private TextView tv_start_time, tv_end_time;
    private MyGridView gv_store;
    private TextView tv_reset, tv_confirm;
    private Context mcontext;
    private onConfirmClickListener confirmClickListener;
    /**
     * Index order is today, yesterday, this week, last week, this month, last month, and it must
     * match the grid position passed to selectItem and read back in the time grid's click handler.
     */
    private ArrayList<ChooseTimeModel> timeList;
    private StoreStatisticeChooseTimeAdapter chooseTimeAdapter;
    private String today_time = "";//今日
    private String yesterday_time = "";//昨日
    private String this_week_start_time = "";//本周
    private String this_week_end_time = "";
    private String last_week_start_time = "";//上周
    private String last_week_end_time = "";
    private String this_month_start_time = "";//本月
    private String this_month_end_time = "";
    private String last_month_start_time = "";//上月
    private String last_month_end_time = "";
    /**
     * Current range sent on confirm; defaults to today, then is replaced by a preset tap or a
     * custom pick.
     */
    public String startTime = "";
    public String endTime = "";
    private MyDatePicker myDatePicker;
    private StoreGridAdapter storeGridAdapter;
    /**
     * store_List is the caller's full list, store_updateList holds at most its first nine entries,
     * and store_checkData holds the merged list once updateShopName has run; clicks and confirm
     * read store_checkData when it is non-empty and store_updateList otherwise.
     */
    private ArrayList<StoreManageModel.DataBean> store_List, store_updateList, store_checkData;
    /**
     * Comma-joined names and ids of the checked stores, rebuilt by getShopName on each confirm.
     */
    private String shop_name = "";
    private String shop_id = "";

    /**
     * Keeps the caller's list itself rather than a copy, so resetData's unchecking changes the
     * caller's items too.
     */
    public StoreStatisticsFiltrateDialog(Context context, ArrayList<StoreManageModel.DataBean> store_List, onConfirmClickListener confirmClickListener) {
        super(context, theme);
        this.mcontext = context;
        this.store_List = store_List;
        this.confirmClickListener = confirmClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_statistics_filtrate);
        ll_context = findViewById(R.id.ll_context);
        ll_out = findViewById(R.id.ll_out);
        // The content width comes from the activity's static DEVICE_WIDTH, so the dialog follows
        // whatever width that field holds when onCreate runs.
        ViewGroup.LayoutParams layoutParams = ll_context.getLayoutParams();
        layoutParams.width = StoreStatisticsDataActivity.DEVICE_WIDTH;
        ll_context.setLayoutParams(layoutParams);
        gv_time = findViewById(R.id.gv_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        gv_store = findViewById(R.id.gv_store);
        tv_reset = findViewById(R.id.tv_reset);
        tv_confirm = findViewById(R.id.tv_confirm);
        initData();
        initListener();

    }

    /**
     * Needs onCreate to have run, because store_checkData, store_updateList and storeGridAdapter
     * are all created there. Adds to store_data itself rather than to a copy.
     */
    public void updateShopName(ArrayList<StoreManageModel.DataBean> store_data) {

        store_checkData.clear();
        // Unchecks the stores currently in the grid and appends them after the incoming entries,
        // so the incoming entries take precedence when names match.
        for (int i = 0; i < store_updateList.size(); i++) {
            store_updateList.get(i).setChecked(false);
            store_data.add(store_updateList.get(i));
        }

        Log.e("com.solrario.yunguo", " 列表数据 ：---" + store_data.size());
        // Drops later entries whose shop_name matches an earlier one, scanning j downward so that
        // a removal never shifts an index still to be visited; e.g. incoming [A, B] plus grid [A,
        // C] becomes [A, B, A, C], then [A, B, C].
        for (int i = 0; i < store_data.size(); i++) {
            for (int j = store_data.size() - 1; j > i; j--) {
                if (store_data.get(i).getShop_name().equals(store_data.get(j).getShop_name())) {
                    if (store_data.get(i).isChecked()) {
                        store_data.get(i).setChecked(true);
                    }
                    store_data.remove(j);
                }
            }
        }
        // From here on the merged list drives the click handler and getShopName.
        store_checkData.addAll(store_data);

        Log.e("com.solrario.yunguo", " 选中数据 ：---" + store_data.size());
        storeGridAdapter.setStoreList(store_data);
        storeGridAdapter.notifyDataSetChanged();

    }

    private void initData() {

        timeList = new ArrayList<>();
        initTime();

        chooseTimeAdapter = new StoreStatisticeChooseTimeAdapter(mcontext, timeList);
        gv_time.setAdapter(chooseTimeAdapter);
        // Highlights position 0 to match the today default set at the end of initTime.
        chooseTimeAdapter.selectItem(0);


        initStoreData();
        storeGridAdapter = new StoreGridAdapter(mcontext, store_updateList);
        gv_store.setAdapter(storeGridAdapter);

        // Created here, after the grid adapter, so updateShopName and the store click handler only
        // work once onCreate has finished.
        store_checkData = new ArrayList<>();


    }


    private void initListener() {
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_out.setOnClickListener(this);

        gv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                chooseTimeAdapter.selectItem(position);
                chooseTimeAdapter.notifyDataSetChanged();
                // A preset replaces any custom range and clears the custom labels.
                startTime = timeList.get(position).getStart_time();
                endTime = timeList.get(position).getEnd_time();
                tv_start_time.setText("");
                tv_end_time.setText("");
            }
        });

        gv_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same source as the adapter's current list, so position indexes the cell that was
                // tapped.
                ArrayList<StoreManageModel.DataBean> store_selectData = new ArrayList<>();

                if (store_checkData.size() > 0) {
                    store_selectData.addAll(store_checkData);
                } else {
                    store_selectData.addAll(store_updateList);
                }

                // Above eight entries the last cell opens the full store list instead of toggling;
                // e.g. with nine entries, position 8 starts StoreListActivity and positions 0 to 7
                // toggle.
                if (store_selectData.size() > 8) {
                    if (position != store_selectData.size() - 1) {
                        if (store_selectData.get(position).isChecked()) {
                            storeGridAdapter.selectItem(false, position);
                        } else {
                            storeGridAdapter.selectItem(true, position);
                        }
                        storeGridAdapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        // The ArrayList goes in as a Serializable extra, so every DataBean in it
                        // must be serializable at runtime.
                        intent.putExtra("shop_data", store_selectData);
                        intent.setClass(mcontext, StoreListActivity.class);
                        intent.putExtra("FROME_TYPE", StoreStatisticsDataActivity.STORE_STATICSTICS_DATA_REQUEST_TYPE);
                        mcontext.startActivity(intent);
                    }

                } else {
                    if (store_selectData.get(position).isChecked()) {
                        storeGridAdapter.selectItem(false, position);
                    } else {
                        storeGridAdapter.selectItem(true, position);
                    }
                    storeGridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initStoreData() {
        store_updateList = new ArrayList<>();
        // Keeps the first nine stores: 15 stores give 9 cells, 5 stores give 5, and an empty list
        // gives an empty grid.
        if (store_List.size() > 9) {
            for (int i = 0; i < 9; i++) {
                store_updateList.add(store_List.get(i));
            }
        } else {
            store_updateList.addAll(store_List);
        }
    }

    private void initTime() {

        today_time = StartDateToEndDateUtils.getDateStr(Calendar.getInstance().getTime(), "yyyy-MM-dd");

        yesterday_time = StartDateToEndDateUtils.getYesterDay();

        // Expects the interval string to hold a ten-character start, one separator character, then
        // the end; a shorter string makes substring throw StringIndexOutOfBoundsException.
        this_week_start_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(0, 10);
        this_week_end_time = StartDateToEndDateUtils.getTimeInterval().toString().substring(11, StartDateToEndDateUtils.getTimeInterval().toString().length());

        last_week_start_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(0, 10);
        last_week_end_time = StartDateToEndDateUtils.getLastTimeInterval(-1).toString().substring(11, StartDateToEndDateUtils.getLastTimeInterval(-1).toString().length());

        this_month_start_time = StartDateToEndDateUtils.getCurrentMonthStartTime();
        this_month_end_time = StartDateToEndDateUtils.getCurrentMonthEndTime();

        last_month_start_time = StartDateToEndDateUtils.getLastMonthStartTime();
        last_month_end_time = StartDateToEndDateUtils.getLastMonthEndTime();

        // Each preset stores both ends; the single-day presets use the same date for start and
        // end.
        ChooseTimeModel time_0 = new ChooseTimeModel();
        time_0.setStart_time(today_time);
        time_0.setEnd_time(today_time);
        timeList.add(time_0);

        ChooseTimeModel time_1 = new ChooseTimeModel();
        time_1.setStart_time(yesterday_time);
        time_1.setEnd_time(yesterday_time);
        timeList.add(time_1);

        ChooseTimeModel time_2 = new ChooseTimeModel();
        time_2.setStart_time(this_week_start_time);
        time_2.setEnd_time(this_week_end_time);
        timeList.add(time_2);

        ChooseTimeModel time_3 = new ChooseTimeModel();
        time_3.setStart_time(last_week_start_time);
        time_3.setEnd_time(last_week_end_time);
        timeList.add(time_3);

        ChooseTimeModel time_4 = new ChooseTimeModel();
        time_4.setStart_time(this_month_start_time);
        time_4.setEnd_time(this_month_end_time);
        timeList.add(time_4);

        ChooseTimeModel time_5 = new ChooseTimeModel();
        time_5.setStart_time(last_month_start_time);
        time_5.setEnd_time(last_month_end_time);
        timeList.add(time_5);

        // Matches selectItem(0) in initData, so confirming without any change sends today as both
        // ends.
        startTime = today_time;
        endTime = today_time;

    }

    @Override
    public void onClick(View v) {
        // Both date labels open the same two-ended picker, so tapping either one sets the start
        // and the end together.
        if (v == tv_start_time) {
            customTime();
        } else if (v == tv_end_time) {
            customTime();
        } else if (v == tv_reset) {
            resetData();
        } else if (v == tv_confirm) {
            // getShopName must run before the callback so that shop_name and shop_id reflect the
            // current checks; a null listener throws here.
            getShopName();
            confirmClickListener.onConfirmClickListener(startTime, endTime, shop_name, shop_id);
            dismiss();
        } else if (v == ll_out) {
            dismiss();
        }
    }

    private void customTime() {
        // Passed to MyDatePicker as its current time.
        String now = new SimpleDateFormat("yyyy年MM月dd日    HH:mm")
                .format(new Date(System.currentTimeMillis()));

        myDatePicker = new MyDatePicker(mcontext, new MyDatePicker.ResultHandler() {
            @Override
            public void handle(String time_start, String time_end) {
                // The range changes only when both ends are non-empty; otherwise the previous
                // startTime and endTime stay in place.
                if (!time_start.isEmpty() && !time_end.isEmpty()) {
                    tv_start_time.setText(time_start);
                    tv_end_time.setText(time_end);
                    startTime = time_start;
                    endTime = time_end;
                    // A custom range matches no preset, so -1 clears the highlight.
                    chooseTimeAdapter.selectItem(-1);
                    chooseTimeAdapter.notifyDataSetChanged();
                    Log.e("com.solrario.yunguo", "开始时间：---" + time_start + "-------------结束时间：" + time_end);
                }
            }
        }, now);
    }

    private void resetData() {
        chooseTimeAdapter.selectItem(-1);
        chooseTimeAdapter.notifyDataSetChanged();

        tv_start_time.setText("");
        tv_end_time.setText("");

        // Unchecks every store in the full list, including ones beyond the first nine that were
        // checked through StoreListActivity.
        for (int i = 0; i < store_List.size(); i++) {
            store_List.get(i).setChecked(false);
        }
        // Emptying store_checkData sends clicks and confirm back to store_updateList, which is
        // rebuilt from the first nine stores.
        store_checkData.clear();
        store_updateList.clear();
        initStoreData();
        storeGridAdapter.setStoreList(store_updateList);
        storeGridAdapter.notifyDataSetChanged();

    }

    /**
     * Receives the chosen range and the comma-joined shop names and ids; both strings are empty
     * when no store is checked.
     */
    public interface onConfirmClickListener {
        void onConfirmClickListener(String startTime, String endTime, String shop_name, String shop_id);
    }

    private void getShopName() {

        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();

        // Uses the same list the grid shows, so only stores visible or merged in can be sent.
        if (store_checkData.size() > 0) {
            for (int i = 0; i < store_checkData.size(); i++) {
                if (store_checkData.get(i).isChecked()) {
                    nameBuilder.append(store_checkData.get(i).getShop_name() + ",");
                    idBuilder.append(store_checkData.get(i).getShop_id() + ",");
                }
            }
        } else {
            for (int i = 0; i < store_updateList.size(); i++) {
                if (store_updateList.get(i).isChecked()) {
                    nameBuilder.append(store_updateList.get(i).getShop_name() + ",");
                    idBuilder.append(store_updateList.get(i).getShop_id() + ",");
                }
            }
        }

        // Each append leaves a trailing comma, which is cut here; e.g. checked A (id 3) and C (id
        // 7) build "A,C," and "3,7,", giving "A,C" and "3,7".
        if (nameBuilder.toString().contains(",")) {
            shop_name = nameBuilder.toString().substring(0, nameBuilder.toString().length() - 1);
        } else {
            shop_name = nameBuilder.toString();
        }

        if (idBuilder.toString().contains(",")) {
            shop_id = idBuilder.toString().substring(0, idBuilder.toString().length() - 1);
        } else {
            shop_id = idBuilder.toString();
        }

    }
}
