package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the old SmartRefreshLayout 1.x name, which no registry serves: the served 2.x
 * interface.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
