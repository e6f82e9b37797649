/*
 * Binds chat messages to rows that hold both an own-side and an other-side layout, showing one of
 * them per message. getView reuses inflated rows through a ViewHolder, picks the side from the
 * source type, loads the avatar, then either an image or a text body, and formats the timestamp.
 * Taps on a message picture go to the OnCustomListener set through setOnCustomListener, together
 * with the row position, so the listener must be set before a picture can be tapped.
 */
package com.solrario.yunguo.modular_message.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solrario.yunguo.R;
import com.solrario.yunguo.Utils.DateUtils;
import com.solrario.yunguo.Widget.AvatarImageView;
import com.solrario.yunguo.Widget.CircleBorderTransform;
import com.solrario.yunguo.modular_message.Model.MessModel;

import java.util.ArrayList;

public class ServiceChatAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mInflate;
    private OnCustomListener listener;
    private ArrayList<MessModel.DataBean> list;
    private Context context;

    /**
     * The list is kept by reference, so additions appear after notifyDataSetChanged.
     */
    public ServiceChatAdapter(Context context, ArrayList<MessModel.DataBean> list) {
        this.context = context;
        this.list = list;
        mInflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MessModel.DataBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflate.inflate(R.layout.item_service_chat, null);
            holder = new ViewHolder();
            holder.aIm_friend = (AvatarImageView) view.findViewById(R.id.aIm_friend);
            holder.aim_mine = (AvatarImageView) view.findViewById(R.id.aim_mine);
            holder.iv_mine_picture = (ImageView) view.findViewById(R.id.iv_mine_picture);
            holder.iv_friend_picture = (ImageView) view.findViewById(R.id.iv_friend_picture);
            holder.ll_friend_message = (LinearLayout) view.findViewById(R.id.ll_friend_message);
            holder.ll_mine_message = (LinearLayout) view.findViewById(R.id.ll_mine_message);
            holder.tv_f_time = view.findViewById(R.id.tv_f_time);
            holder.tv_m_time = view.findViewById(R.id.tv_m_time);
            holder.tv_friend_message = (TextView) view.findViewById(R.id.tv_friend_message);
            holder.tv_mine_message = (TextView) view.findViewById(R.id.tv_mine_message);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Source type 2 shows the own-side layout and 3 shows the other side; any other value
        // skips both branches and sets nothing on the row.
        if (getItem(position).getSourceType() == 2) {//自己发的消息
            holder.ll_mine_message.setVisibility(View.VISIBLE);
            holder.ll_friend_message.setVisibility(View.GONE);

            // A non-empty avatar URL is loaded through CircleBorderTransform, with icon_default
            // shown if the load fails; an empty avatar loads icon_default directly.
            if (!getItem(position).getAvatar().isEmpty()) {
                Picasso.with(context).load(getItem(position).getAvatar()).transform(new CircleBorderTransform())
                        .error(R.mipmap.icon_default).fit().into(holder.aim_mine);
            } else {
                Picasso.with(context).load(R.mipmap.icon_default).into(holder.aim_mine);
            }

            // For "img" the message field holds an image URL, and for "text" it holds the text to
            // show.
            if (getItem(position).getMessageType().equals("img")) {
                holder.iv_mine_picture.setVisibility(View.VISIBLE);
                holder.tv_mine_message.setVisibility(View.GONE);

                // An empty image URL shows icon_default instead of attempting a load.
                if (!getItem(position).getMessage().isEmpty()) {
                    Picasso.with(context).load(getItem(position).getMessage()).error(R.mipmap.icon_default).into(holder.iv_mine_picture);
                } else {
                    Picasso.with(context).load(R.mipmap.icon_default).into(holder.iv_mine_picture);
                }
            } else if (getItem(position).getMessageType().equals("text")) {
                holder.iv_mine_picture.setVisibility(View.GONE);
                holder.tv_mine_message.setVisibility(View.VISIBLE);
                holder.tv_mine_message.setText(getItem(position).getMessage());
            } else {
                // Other message types only clear the text; the visibility of the picture and the
                // text stays as set by the row's previous binding.
                holder.tv_mine_message.setText("");
            }
            // A new listener is attached on every bind so that it captures this bind's position
            // rather than the one from the row's previous use.
            holder.iv_mine_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCustomerListener(view, position);
                }
            });

            // The creation time is formatted by DateUtils with a seconds-precision pattern.
            holder.tv_m_time.setText(DateUtils.getDateToString(getItem(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        } else if (getItem(position).getSourceType() == 3) {//别人发的消息
            // This branch mirrors the own-side branch, using the friend views.
            holder.ll_mine_message.setVisibility(View.GONE);
            holder.ll_friend_message.setVisibility(View.VISIBLE);

            if (!getItem(position).getAvatar().isEmpty()) {
                Picasso.with(context).load(getItem(position).getAvatar()).transform(new CircleBorderTransform())
                        .error(R.mipmap.icon_default).fit().into(holder.aIm_friend);
            } else {
                Picasso.with(context).load(R.mipmap.icon_default).into(holder.aIm_friend);
            }
            if (getItem(position).getMessageType().equals("img")) {
                holder.iv_friend_picture.setVisibility(View.VISIBLE);
                holder.tv_friend_message.setVisibility(View.GONE);

                if (!getItem(position).getMessage().isEmpty()) {
                    Picasso.with(context).load(getItem(position).getMessage()).error(R.mipmap.icon_default).into(holder.iv_friend_picture);
                } else {
                    Picasso.with(context).load(R.mipmap.icon_default).into(holder.iv_friend_picture);
                }
            } else if (getItem(position).getMessageType().equals("text")) {
                holder.iv_friend_picture.setVisibility(View.GONE);
                holder.tv_friend_message.setVisibility(View.VISIBLE);
                holder.tv_friend_message.setText(getItem(position).getMessage());
            } else {
                holder.tv_friend_message.setText("");
            }

            // As on the own side, the listener is rebound on each bind so the captured position
            // matches the current item.
            holder.iv_friend_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCustomerListener(view, position);
                }
            });

            holder.tv_f_time.setText(DateUtils.getDateToString(getItem(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        return view;
    }

    /**
     * It holds the views for both sides, because one inflated layout serves either sender and only
     * visibility changes between them.
     */
    public static class ViewHolder {
        public AvatarImageView aIm_friend, aim_mine;
        public ImageView iv_mine_picture, iv_friend_picture;
        public LinearLayout ll_mine_message, ll_friend_message;//时间，文字，图片三项外边的布局
        public TextView tv_mine_message, tv_friend_message, tv_f_time, tv_m_time;
    }

    /**
     * item图片点击事件
     */
    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.listener = onCustomListener;
    }
}
