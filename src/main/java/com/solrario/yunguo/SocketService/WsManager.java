/*
 * Owns the single chat WebSocket and its state: init builds the socket and starts connecting, the
 * listener reports results, and reconnect schedules another connect on the main thread. status is
 * the gate that stops several attempts from being queued at once. connect sets it to CONNECTING,
 * so the listener must set CONNECT_FAIL before calling reconnect, or the attempt would be refused.
 */
package com.solrario.yunguo.SocketService;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dortanor.libcommon.AppGlobals;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.solrario.yunguo.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The customer-service chat socket, opened after login and shared by the chat screens. A dropped
 * or failed connection is retried after a pause until it connects or the retry is cancelled.
 */
public class WsManager {

    private static final String TAG = "WsManager";
    private static final long RECONNECT_DELAY = 3000;

    private static WsManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectTask = this::connect;
    private WebSocket ws;
    private WsStatus status;

    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    /**
     * Must run before reconnect can do anything, since reconnect returns while ws is null; any
     * previous socket is disconnected first.
     */
    public void init() {
        if (ws != null) {
            ws.disconnect();
        }
        // The host comes from a string resource; the port is fixed at 9501.
        String url = "ws://" + AppGlobals.getApplication().getString(R.string.ws_host) + ":9501";
        try {
            ws = new WebSocketFactory().setConnectionTimeout(5000).createSocket(url).addListener(new WsListener());
            connect();
        } catch (IOException e) {
            Log.e(TAG, "chat socket " + url, e);
        }
    }

    private void connect() {
        setStatus(WsStatus.CONNECTING);
        // A socket of this library connects only once, so any socket past CREATED is replaced by
        // recreate, which keeps its settings and listener.
        if (ws.getState() != WebSocketState.CREATED) {
            try {
                ws = ws.recreate();
            } catch (IOException e) {
                Log.e(TAG, "chat socket", e);
                return;
            }
        }
        // Returns at once; the outcome arrives through WsListener on the library's thread.
        ws.connectAsynchronously();
    }

    public WebSocket getWs() {
        return ws;
    }

    public void setStatus(WsStatus status) {
        this.status = status;
    }

    /**
     * Schedules one more connection attempt, unless one is open or already on its way.
     */
    public void reconnect() {
        if (ws == null || ws.isOpen() || status == WsStatus.CONNECTING) {
            return;
        }
        setStatus(WsStatus.CONNECTING);
        // Removing first keeps at most one attempt pending, and it runs connect after 3000 ms: a
        // failure at 10 s is retried at 13 s.
        handler.removeCallbacks(reconnectTask);
        handler.postDelayed(reconnectTask, RECONNECT_DELAY);
    }

    public void cancelReconnect() {
        handler.removeCallbacks(reconnectTask);
    }

    private class WsListener extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            setStatus(WsStatus.CONNECT_SUCCESS);
            cancelReconnect();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }
    }
}
