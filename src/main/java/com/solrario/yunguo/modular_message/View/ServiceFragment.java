package com.solrario.yunguo.modular_message.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.hankkin.library.RefreshSwipeMenuListView;
import com.solrario.yunguo.NetUtils.BaseCallBack;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.ConnectUtils;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_message.Adapter.HorizontalSlideAdapter;
import com.solrario.yunguo.modular_message.Model.ServiceListModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服消息
 *
 */

public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View mView;
    private RefreshSwipeMenuListView serviceList;

    private HorizontalSlideAdapter adapter;

    private String user_id="";
    private UserDataModel.userInfo userInfo;
    private ArrayList<ServiceListModel.DataBean.ReturnDataBean> service_list;
    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.service_mess_fragment, null);
        serviceList = mView.findViewById(R.id.serviceList);
        return mView;
    }

    @Override
    public void initData() {
        // Registers with EventBus on every initData call; onDestroy holds the only matching
        // unregister, and a second register of the same subscriber makes EventBus throw.
        EventBus.getDefault().register(this);

        service_list = new ArrayList<>();
        adapter = new HorizontalSlideAdapter(getActivity(), service_list);
        adapter.setOnCustomListener((view, position) -> showDeleteDialog());
        serviceList.setAdapter(adapter);

        userInfo = UserManager.get().getUserInfo();
        // With no logged-in user, no request is sent and the list stays empty.
        if(userInfo!=null){
            user_id = userInfo.getUser_id();
            if(ConnectUtils.checkNetworkState(requireContext())){
                getHistoryList();
            }else{
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }

        // Pull-to-refresh and load-more are both off, so reloads come only from the
        // "message_friend" event.
        serviceList.setPullLoadEnable(false);
        serviceList.setPullRefreshEnable(false);

        serviceList.setOnMenuItemClickListener((position, menu, index) -> {
            // Menu index 0 is the delete action; other indexes are ignored.
            switch (index) {
                case 0:
                    showDeleteDialog();
                    break;
            }
        });
    }

    public int dp2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void initListener() {
        serviceList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one because the refresh header takes row 0; tapping the
        // header itself gives -1.
        ServiceListModel.DataBean.ReturnDataBean item = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ServiceChatTwoActivity.class);
        intent.putExtra("user_id", item.getUser_id());
        startActivity(intent);
    }

    /**
     * 消息列表
     */
    private void getHistoryList() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends the user id under the key "userid" with scenes set to "history".
        params.put("userid", user_id);
        params.put("scenes", "history");

        OkHttpManager.getInstance().postRequest(MyApplication.IP_BASE_URL + "im/members", new BaseCallBack<ServiceListModel>() {

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Call call, Response response, ServiceListModel serviceListModel) {

                loadingDialog.dismiss();
                // State 1 means success; any other state shows the server message and keeps the
                // current list.
                if (serviceListModel.getState() == 1) {

                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object.
                    service_list.clear();

                    service_list.addAll(serviceListModel.getData().getReturnData());
                    adapter.notifyDataSetChanged();
                    // Counted only after a successful load, so the unread badge tracks the list
                    // that was just shown.
                    getNoReadMsgNum();
                } else {
                    ToastUtils.shortToast(getActivity(), serviceListModel.getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, IOException e) {

                loadingDialog.dismiss();
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void OnRequestBefore(Request request) {
                // The loading dialog shown here is dismissed in the error, failure and success
                // callbacks.
                loadingDialog.show();
            }
        }, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取未读消息数量--统计该用户所有的未读消息条数
     */
    private void getNoReadMsgNum() {
        // Sums getMsgNum over all rows; an empty list gives 0, e.g. counts 2, 0 and 3 give 5.
        int noReadNum = 0;
        if (service_list.size() > 0) {
            for (int i = 0; i < service_list.size(); i++) {
                noReadNum = noReadNum+service_list.get(i).getMsgNum();
            }
        }
        MyApplication.meg_num = noReadNum;
        // Stores the total in MyApplication.meg_num and broadcasts it as a string under
        // "home_message_number".
        EventBus.getDefault().post(new EventMessage("home_message_number", noReadNum + ""));
    }

    /**
     * eventBus接收消息
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {

        // Only the "message_friend" event triggers a reload; other events are ignored.
        if (message.getMessage().equals("message_friend")) {
            if(ConnectUtils.checkNetworkState(getActivity())){
                getHistoryList();
            }else{
                ToastUtils.shortToast(getActivity(), getResources().getString(R.string.connect_error));
            }
        }
    }

    /**
     * 删除确认对话框
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示")
                .setMessage(R.string.delete_user_not_recover)
                .setPositiveButton("删除", (dialog1, which) -> {
                    ToastUtils.shortToast(getActivity(), "删除");
                    // The positive button removes no row; it only shows a toast and refreshes the
                    // adapter.
                    adapter.notifyDataSetChanged();
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // getButton returns the buttons only after show, so the colors are set after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_basic_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
