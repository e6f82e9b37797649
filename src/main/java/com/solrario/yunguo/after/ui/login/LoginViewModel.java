/*
 * Holds login screen state: a layout style index that LoginActivity uses to pick its layout, and
 * user id, name and password LiveData holders that the bound layout can read and update.
 */
package com.solrario.yunguo.after.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.solrario.yunguo.after.base.AbsViewModel;

public class LoginViewModel extends AbsViewModel {
    //布局类型
    private int layoutStylePosition = 0;
    public int getLayoutStylePosition() {
        return layoutStylePosition;
    }
    /**
     * The value must be a valid index into LoginActivity's layouts array, which has one entry, and
     * it only takes effect if set before that activity's onCreate.
     */
    public void setLayoutStylePosition(int layoutStylePosition) {
        this.layoutStylePosition = layoutStylePosition;
    }

    private MutableLiveData<String> userId;
    private MutableLiveData<String> userName;
    private MutableLiveData<String> userPass;


    /**
     * Each getter creates its LiveData on the first call and returns that same instance
     * afterwards.
     */
    public MutableLiveData<String> getUserId() {
        if (userId == null) {
            userId = new MutableLiveData<>();
        }
        return userId;
    }

    public MutableLiveData<String> getUserName() {
        if (userName == null) {
            userName = new MutableLiveData<>();
        }
        return userName;
    }

    public MutableLiveData<String> getUserPass() {
        if (userPass == null) {
            userPass = new MutableLiveData<>();
        }
        return userPass;
    }

    public void login(){

    }

}
