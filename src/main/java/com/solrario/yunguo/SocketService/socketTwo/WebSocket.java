/*
 * Opens one app-wide WebSocket connection to the configured host on port 9502 and passes incoming
 * text frames to the application's main handler. initWebSocket builds the client on a new thread.
 * Once the handshake completes, onOpen registers the current user and seller for the "remind"
 * scene. onMessage then tags each frame as a dialog or reminder push and posts it to
 * MyApplication.sHandler. Both callbacks read shared MyApplication state, and while
 * IS_SERVICE_MESSAGE_ACTIVITY is set, both registration and delivery are skipped.
 */
package com.solrario.yunguo.SocketService.socketTwo;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dortanor.libcommon.AppGlobals;
import com.solrario.yunguo.R;
import com.solrario.yunguo.base.MyApplication;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

/**
 * description: 首页消息websocket调接口
 */
public class WebSocket {

    private final static String DEF_RELEASE_URL = "ws://" + AppGlobals.getApplication().getString(R.string.ws_host) + ":9502";

    /**
     * Public and static so other code can reach the live client; every initWebSocket call replaces
     * it with a new instance.
     */
    public static WebSocketClient mSocketClient;

    public static void initWebSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callbacks below run on the library's connection threads, so results are
                    // handed to sHandler as Message objects instead of being handled here.
                    mSocketClient = new WebSocketClient(new URI(DEF_RELEASE_URL), new Draft_17()) {

                        @Override
                        public void onOpen(ServerHandshake handshakedata) {

                            Log.e("com.solrario.yunguo", "连接成功"+"- home --initWebSocket" +(int) handshakedata.getHttpStatus());
                            HashMap<Object, Object> map = new HashMap<>();
                            // Without a user id, or while the flag is set, no registration frame
                            // is sent, but the connection itself stays open.
                            if (MyApplication.user_id.isEmpty() || MyApplication.IS_SERVICE_MESSAGE_ACTIVITY){
                                return;
                            }
                            map.put("uid",MyApplication.user_id);
                            map.put("sellerId",MyApplication.seller_id);
                            map.put("scenes","remind");
                            // Sends a JSON object with uid, sellerId and scenes set to "remind".
                            mSocketClient.send(JSON.toJSONString(map).toString());
                        }

                        @Override
                        public void onMessage(String message) {
                            if (MyApplication.IS_SERVICE_MESSAGE_ACTIVITY) {
                                return;
                            }
                            Message msg = new Message();
                            // Matching is by substring and the dialog marker is tested first, so a
                            // frame containing both markers is routed as a dialog; a frame with
                            // neither keeps what at 0 but is still posted with its text.
                            if (message.contains(MyApplication.MESSAGE_DIALOG)){

                                msg.what = MyApplication.PUSH_MESSAGE_DIALOG;

                            }else if (message.contains(MyApplication.MESSAGE_REMIND)){

                                msg.what = MyApplication.PUSH_MESSAGE_REMIND;
                            }
                            msg.obj = message;
                            MyApplication.sHandler.sendMessage(msg);
                            Log.e("com.solrario.yunguo", "接收消息---" + "initWebSocket" + message);
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            Log.e("com.solrario.yunguo", "连接关闭");
                        }

                        @Override
                        public void onError(Exception ex) {
                            Log.e("com.solrario.yunguo", String.valueOf(ex.getMessage()));
                        }
                    };
                    // connect() returns without waiting for the handshake; onOpen or onError is
                    // called later with the outcome.
                    mSocketClient.connect();
                } catch (URISyntaxException e) {
                    // Only a malformed URI lands here; connection failures arrive through onError
                    // instead.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
