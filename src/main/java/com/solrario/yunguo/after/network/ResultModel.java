/*
 * Envelope around every JSON reply: generic data plus state and message. The network library reads
 * success, status and message through BaseModel.
 */
package com.solrario.yunguo.after.network;

import android.text.TextUtils;

import com.dortanor.libnetwork.BaseModel;

public class ResultModel<T> implements BaseModel<T> {
    public T data;
    public int state; //1 成功 -3 未登录
    public String msg;

    //错误接口返回数据
    public String seller_id;
    public String info;
    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccessful() {
        // Only state 1 counts as success. A missing state parses as 0 and so fails.
        return state == 1;
    }

    @Override
    public int getStatus() {
        return state;
    }

    @Override
    public String getMessage() {
        // Falls back to info when msg is null or empty, since error replies may carry only info.
        return TextUtils.isEmpty(msg)? info : msg;
    }
}
