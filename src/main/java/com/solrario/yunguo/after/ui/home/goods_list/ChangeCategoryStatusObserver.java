/*
 * Keeps the OperationObserver that created it and passes every status value unchanged to that
 * observer's fragment.uniteStatus, so each emission of the change reaches the fragment.
 */
package com.solrario.yunguo.after.ui.home.goods_list;

import androidx.lifecycle.Observer;

import com.solrario.yunguo.after.model.PresenterStatus;

/**
 * Forwards presenter status for the batch category change to the fragment's loading indicator.
 */
class ChangeCategoryStatusObserver implements Observer<PresenterStatus>{

    final OperationObserver operationObserver;

    ChangeCategoryStatusObserver(OperationObserver operationObserver){
        this.operationObserver=operationObserver;
    }

    @Override
    public void onChanged(PresenterStatus presenterStatus) {
        operationObserver.fragment.uniteStatus(presenterStatus);
    }
}
