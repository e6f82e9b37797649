/*
 * Binds a list of service messages to rows that slide sideways to reveal a delete area. getView
 * inflates or reuses a row, fills it from its item and resets its scroll. All rows share one touch
 * handler: a leftward swipe pages a row right and remembers it in mScrollView, and the next
 * touch-down on any row scrolls that remembered row back instead of starting a new swipe. Taps on
 * the delete area go to the OnCustomListener with the row's current position, so
 * setOnCustomListener must be called before a delete can be tapped.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_message.Model.ServiceListModel;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HorizontalSlideAdapter extends BaseAdapter {

    /**
     * The screen width is given to each row's content part, so that part alone fills the visible
     * row and anything after it in the row lies past the right edge until the row is scrolled.
     */
    private LinearLayout.LayoutParams mParams;
    private int mScreenWidth;
    /**
     * One listener instance serves every row, so its startX is shared by all rows and only one
     * swipe is tracked at a time.
     */
    private ScrollViewScrollImpl mScrollImpl;
    /**
     * The row currently slid open, or null; it is set on a qualifying swipe and cleared by the
     * next touch-down.
     */
    public HorizontalScrollView mScrollView;
    public boolean mLockOnTouch = false;
    private OnCustomListener listener;
    private ArrayList<ServiceListModel.DataBean.ReturnDataBean> mlist;
    private Context context;

    /**
     * The context is cast to Activity to read the display metrics, so passing any other kind of
     * context throws ClassCastException. The list is kept by reference, so changes to it show
     * after notifyDataSetChanged.
     */
    public HorizontalSlideAdapter(Context context, ArrayList<ServiceListModel.DataBean.ReturnDataBean> list) {
        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mParams = new LinearLayout.LayoutParams(mScreenWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        mScrollImpl = new ScrollViewScrollImpl();
        this.context = context;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public ServiceListModel.DataBean.ReturnDataBean getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.message_view, null);
            // The root of message_view is cast to HorizontalScrollView, so that layout's root must
            // be one.
            holder.scrollView = (HorizontalScrollView) view;
            holder.scrollView.setOnTouchListener(mScrollImpl);

            holder.icon = view.findViewById(R.id.icon);
            holder.title = view.findViewById(R.id.title);
            holder.mess = view.findViewById(R.id.mess);
            holder.time = view.findViewById(R.id.time);
            holder.ll_item = view.findViewById(R.id.ll_item);
            holder.tv_msg_num = view.findViewById(R.id.tv_msg_num);
            holder.ll_item.setLayoutParams(mParams);
            holder.ll_delete = view.findViewById(R.id.ll_delete);
            final ViewHolder finalHolder = holder;
            // The click listener is bound once at inflate time and reads the holder's position,
            // which is updated on every bind.
            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCustomerListener(finalHolder.ll_delete, finalHolder.position);// 通知activity删除
                }
            });
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is rewritten on every bind because the delete listener is attached only
        // once per inflated row and reads it from the holder.
        holder.position = position;
        holder.ll_delete.setTag(holder);
        // An empty photo string skips the Picasso load; load failures fall back to icon_default.
        if (!getItem(position).getPhoto().isEmpty()) {
            Picasso.with(context).load(getItem(position).getPhoto()).error(R.mipmap.icon_default).fit().into(holder.icon);
        }

        // The user name is URL-decoded with the platform default charset, so percent escapes are
        // decoded and '+' becomes a space.
        holder.title.setText(URLDecoder.decode(getItem(position).getUser_name()));
        holder.mess.setText(getItem(position).getMessage());

        // create_time holds seconds since the epoch as text and is multiplied by 1000 to get
        // milliseconds; for example "1600000000" becomes 1600000000000. Non-numeric text throws
        // NumberFormatException, and the time is formatted in the device's default time zone.
        String sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(getItem(position).getCreate_time()) * 1000));
        holder.time.setText(sdf);
        // The unread badge is shown only for a count above zero; zero or a negative count hides
        // it.
        if (getItem(position).getMsgNum() > 0) {
            holder.tv_msg_num.setVisibility(View.VISIBLE);
            holder.tv_msg_num.setText(getItem(position).getMsgNum() + "");
        } else {
            holder.tv_msg_num.setVisibility(View.GONE);
        }

        // 复用的条目回到初始位置
        holder.scrollView.scrollTo(0, 0);
        return view;
    }

    static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView mess;// 描述数据
        public TextView tv_msg_num;
        private HorizontalScrollView scrollView;
        private LinearLayout ll_item;
        private LinearLayout ll_delete;
        private int position;
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.listener = onCustomListener;
    }

    /**
     * 实现ScrollView的滚动
     */
    private class ScrollViewScrollImpl implements View.OnTouchListener {

        /**
         * The x coordinate of the last touch-down that started a swipe, relative to the touched
         * row.
         */
        private float startX = 0;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // When a row is already open, this touch-down only closes it and returns true
                    // to consume the event, so no new swipe starts and startX is not updated.
                    if (mScrollView != null) {
                        scrollView(mScrollView,
                                HorizontalScrollView.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    } else {
                        startX = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    HorizontalScrollView scrollView = (HorizontalScrollView) view;
                    // 手指抬起时，判断向左滑动的距离是否超过50像素
                    if (startX > event.getX() + 50.0f) {
                        // Example: a touch-down at x=300 and a lift at x=240 gives 300 > 290, so
                        // the row pages right and is remembered; lifting at x=260 gives 300 > 310,
                        // which is false, so the row snaps back left.
                        startX = 0;
                        scrollView(scrollView,
                                HorizontalScrollView.FOCUS_RIGHT);
                        mScrollView = scrollView;
                    } else {
                        scrollView(scrollView,
                                HorizontalScrollView.FOCUS_LEFT);
                    }
                    break;
            }
            // Returning false lets the HorizontalScrollView still handle move events and scroll
            // under the finger between down and up.
            return false;
        }
    }

    /**
     * 按指定方向翻页滚动ScrollView
     */
    public void scrollView(final HorizontalScrollView scrollView, final int scrollFlag) {
        // 通过post延后执行滚动
        scrollView.post(new Runnable() {
            public void run() {
                // pageScroll moves by one visible width, which here is the screen width given to
                // the content part, so FOCUS_RIGHT fully reveals what follows it and FOCUS_LEFT
                // returns to the start.
                scrollView.pageScroll(scrollFlag);
            }
        });
    }
}
