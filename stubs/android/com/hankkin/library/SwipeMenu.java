package com.hankkin.library;

/** Stand-in for the RefreshSwipeMenuListView library (not served): the menu of one row. */
public class SwipeMenu {
}
