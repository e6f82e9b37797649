/*
 * Opens a WebSocket to the configured host on port 9502 from a background thread and shows every
 * received text, plus open and close notices, in a TextView. The library's callbacks do not run on
 * the UI thread, so each one posts a Message to the handler field. The handler appends the text on
 * the main thread, where the activity and its field initialisers are created, and on what 0 (open)
 * may send a remind request. The send button sends a fixed history request, but only while the
 * socket is open. onDestroy closes the client if one was built.
 */
package com.solrario.yunguo.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solrario.yunguo.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketActivity extends BaseActivity {
    /**
     * Assigned on the thread started by init(), so it stays null until that thread runs, and stays
     * null for good if the URI fails to parse; the click listener and onDestroy check for null.
     */
    private WebSocketClient mSocketClient;
    private EditText et_message;
    private TextView tv_send;
    /**
     * Grows only: the handler appends each message after a newline and nothing clears it.
     */
    private TextView tv_jieshou;

    @Override
    public void initView() {
        et_message = findViewById(R.id.et_message);
        tv_send = findViewById(R.id.tv_send);
        tv_jieshou = findViewById(R.id.tv_jieshou);

        // Must follow the three lookups above, since init() sets the click listener on tv_send.
        init();
    }

    private void init() {
        // The client is built and connected off the UI thread; its callbacks below reach views
        // only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSocketClient = new WebSocketClient(new URI("ws://" + getString(R.string.ws_host) + ":9502"), new Draft_10()) {
                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            Log.d("picher_log", "打开通道" + handshakedata.getHttpStatus());
                            // what 0 marks the open event; handleMessage uses it to send the
                            // remind request.
                            handler.obtainMessage(0, "打开通道").sendToTarget();
                        }

                        @Override
                        public void onMessage(String message) {
                            Log.e("picher_log", "接收消息" + message);
                            // what 1 carries the raw server text, appended unchanged.
                            handler.obtainMessage(1, message).sendToTarget();

                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            Log.e("picher_log", "通道关闭");
                            // what 2 is only displayed; nothing in this class reconnects.
                            handler.obtainMessage(2, "通道关闭").sendToTarget();

                        }

                        @Override
                        public void onError(Exception ex) {
                            // Errors are only logged and never reach handler, so the TextView
                            // shows nothing for them.
                            Log.d("picher_log", "链接错误");

                            //用户链接或者创建链接时的错误
                        }


                    };
                    //客户端连接
                    mSocketClient.connect();

                } catch (URISyntaxException e) {
                    // On a bad URI mSocketClient stays null, so clicks do nothing and onDestroy
                    // skips close.
                    e.printStackTrace();
                }
            }
        }).start();

        // 请求历史消息: fid 登录用户的id, tid 聊天对象用户的id, avatar 聊天对象的头像,
        // sellerId 供货商的id, scenes 历史消息为 history, page 分页, sourceType 消息类型

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the connection opens, or after it closes, are dropped without
                // feedback.
                if (mSocketClient != null && mSocketClient.isOpen()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("fid", "59");
                    hashMap.put("tid", "51199");
                    hashMap.put("avatar", "");
                    hashMap.put("sellerId", "65536");
                    hashMap.put("scenes", "history");
                    hashMap.put("page", "1");
                    hashMap.put("sourceType", "text");
                    Log.e("com.solrario.yunguo","请求参数"+ JSON.toJSONString(hashMap).toString());

                    // Serialised with fastjson; every value, page included, goes out as a string
                    // because only strings were put.
                    mSocketClient.send(JSON.toJSONString(hashMap).toString());
                }
            }
        });

    }

    @Override
    public int inflateView() {
        return R.layout.act_web_socket;
    }

    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Appends to whatever the view already holds; every obj posted by the callbacks is a
            // String, so toString below is safe for them.
            tv_jieshou.setText(tv_jieshou.getText() + "\n" + msg.obj);
            Log.e("picher_log",msg.obj.toString());
            // 通道打开后请求首页/控制台消息提醒
            if (msg.what == 0){
                HashMap hashMap = new HashMap();
                // The remind request goes out only when MyApplication.user_id is non-empty and
                // IS_SERVICE_MESSAGE_ACTIVITY is false; a null user_id would throw here.
                if (!MyApplication.user_id.isEmpty()&&!MyApplication.IS_SERVICE_MESSAGE_ACTIVITY) {
                    hashMap.put("uid", "59");
                    hashMap.put("seller_id", "6555");
                    hashMap.put("scenes", "remind");
                    hashMap.put("sourceType", "2");
                    // mSocketClient is set by now, because what 0 is posted only from its own
                    // onOpen.
                    mSocketClient.send(JSON.toJSONString(hashMap).toString());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSocketClient != null){
            // Guarded because mSocketClient is null if the URI failed or the background thread has
            // not assigned it yet.
            mSocketClient.close();
        }
    }
}
