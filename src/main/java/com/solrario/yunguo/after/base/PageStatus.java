/*
 * Page and loading states that can carry an optional message.
 */
package com.solrario.yunguo.after.base;

public enum PageStatus {
    // 常态
    PAGE_NORMAL,
    // 第一次加载
    PAGE_LOADING,
    // 网络异常没获取数据的页面,
    PAGE_ERROR,
    // 加载更多显示 正在努力中
    SHOW_LOADING,
    // 加载更多隐藏 正在努力中
    HIDE_LOADING,
    // 结束下拉刷新
    FINISH_PULL_REFRESH;

    public String message;

    PageStatus(String message) {
        this.message = message;
    }
    PageStatus() {
    }

    /**
     * Each constant is a single shared object, so a message set here stays on it for every later
     * user of that constant.
     */
    public PageStatus setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }
}
