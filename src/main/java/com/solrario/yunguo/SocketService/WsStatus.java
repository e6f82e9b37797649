/*
 * Written by WsManager; CONNECTING also makes reconnect refuse to queue another attempt.
 */
package com.solrario.yunguo.SocketService;

/**
 * State of the chat socket that WsManager keeps.
 */
public enum WsStatus {
    CONNECTING, CONNECT_SUCCESS, CONNECT_FAIL
}
