/*
 * Adapts the library callback to ResultModel replies and adds a message-only onFail hook that
 * subclasses can override.
 */
package com.solrario.yunguo.after.network;

import com.dortanor.libnetwork.BaseCallback;

public class ResultCallback<DATA> extends BaseCallback<DATA, ResultModel<DATA>> {
    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
        onFail(msg);
    }

    /**
     * Empty by default, so overriding it is optional. The status code stays available through the
     * two-argument overload.
     */
    public void onFail(String msg){

    }
}
