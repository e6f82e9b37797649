/*
 * Keeps the OperationObserver that created it and passes every status value unchanged to its
 * fragment's uniteStatus, so every emission for this operation reaches the fragment.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import androidx.lifecycle.Observer;

import com.solrario.yunguo.after.model.PresenterStatus;

/**
 * Forwards presenter status for the put-on-shelf operation to the fragment's loading indicator.
 */
class PutOnShelfStatusObserver implements Observer<PresenterStatus>{
    final OperationObserver operationObserver;
    PutOnShelfStatusObserver(OperationObserver operation){
        operationObserver=operation;
    }
    @Override
    public void onChanged(PresenterStatus presenterStatus) {
        operationObserver.fragment.uniteStatus(presenterStatus);
    }
}
