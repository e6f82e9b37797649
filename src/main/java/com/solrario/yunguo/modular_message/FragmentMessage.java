/*
 * Hosts three message sub-pages under a radio-button tab bar and swaps them into the mess_page
 * container. Each page fragment is created lazily on first selection and then reused; content
 * tracks the one currently shown and index the selected tab. initView builds the view, reads an
 * optional "type" argument and opens page 0 with btnC checked, and onResume re-applies the
 * remembered index. setMenuVisibility shows or hides the whole view.
 */
package com.solrario.yunguo.modular_message;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrario.yunguo.R;
import com.solrario.yunguo.base.BaseFragment;
import com.solrario.yunguo.modular_message.View.OrderMessageFragment;
import com.solrario.yunguo.modular_message.View.ServiceFragment;
import com.solrario.yunguo.modular_message.View.SystemMessFragment;

public class FragmentMessage extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "FragmentMessage";
    private View mView;
    private LinearLayout back;
    private TextView mainTitle;

    private ServiceFragment serviceFragment;
    private OrderMessageFragment orderMessageFragment;
    private SystemMessFragment systemFragment;
    private RadioGroup btnGroup;
    private RadioButton btnA, btnB, btnC;
    private Fragment content;
    private int index = 0;
    /**
     * Holds the "type" argument, or an empty string when there are no arguments or no such key.
     */
    private String TYPE = "";

    @Override
    public View initView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mess, null);
        back = mView.findViewById(R.id.back);
        mainTitle = mView.findViewById(R.id.mainTitle);
        btnGroup = mView.findViewById(R.id.btnGroup);
        // The listener is registered before the check calls below, so they reach onCheckedChanged.
        btnGroup.setOnCheckedChangeListener(this);
        btnA = mView.findViewById(R.id.btnA);
        btnB = mView.findViewById(R.id.btnB);
        btnC = mView.findViewById(R.id.btnC);
        mainTitle.setText(R.string.page_mess);
        back.setVisibility(View.INVISIBLE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            TYPE = bundle.getString("type", "");
        }
        // Both branches show page 0 and check btnC; a non-empty TYPE keeps an existing service
        // fragment, while an empty one always creates a new one.
        if (!TYPE.isEmpty()) {
            if (serviceFragment == null) {
                serviceFragment = new ServiceFragment();
            }
            setCurrentFragment(0);
            // Checking btnC fires onCheckedChanged, which sets index to 0 and calls
            // setCurrentFragment(0) again; switchFragment finds content already equal and does
            // nothing.
            btnGroup.check(R.id.btnC);
        } else {
            serviceFragment = new ServiceFragment();
            setCurrentFragment(0);
            btnGroup.check(R.id.btnC);
        }

        Log.e("com.solrario.yunguo", "FragmentMessage-------initView");
        return mView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("com.solrario.yunguo", "FragmentMessage-------onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This re-shows the remembered tab; when it is already the current content, no transaction
        // is made.
        setCurrentFragment(index);
        Log.e("com.solrario.yunguo", "FragmentMessage-------onResume()");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tabs map in reverse: btnC selects page 0 (service), btnB page 1 (orders) and btnA
        // page 2 (system).
        switch (checkedId) {
            case R.id.btnA:
                btnA.setChecked(true);
                index = 2;
                setCurrentFragment(2);
                break;
            case R.id.btnB:
                btnB.setChecked(true);
                index = 1;
                setCurrentFragment(1);
                break;
            case R.id.btnC:
                btnC.setChecked(true);
                index = 0;
                setCurrentFragment(0);
                break;
        }
    }

    /**
     * Maps a page number to its cached fragment, creating it on first use; other numbers do
     * nothing.
     */
    private void setCurrentFragment(int page) {
        switch (page) {
            case 0://服务消息
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                }
                switchFragment(content, serviceFragment);
                break;
            case 1://推广订单
                if (orderMessageFragment == null) {
                    orderMessageFragment = new OrderMessageFragment();
                }
                switchFragment(content, orderMessageFragment);
                break;
            case 2:
                if (systemFragment == null) {
                    systemFragment = new SystemMessFragment();
                }
                switchFragment(content, systemFragment);
                break;
        }
    }

    private void switchFragment(Fragment from, Fragment to) {

        // The identity check skips a replace when the target is already shown, so repeated
        // selections and onResume do not re-add the same fragment.
        if (content != to) {
            content = to;      //Fragment切换
            // The activity's fragment manager is used, so R.id.mess_page is looked up among the
            // activity's views.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mess_page, to).commit();// 替换为新的Fragment
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before a view exists there is nothing to hide, so the call only forwards to the
        // superclass.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
