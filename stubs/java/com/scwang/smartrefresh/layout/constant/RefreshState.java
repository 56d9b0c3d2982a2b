// Stand-in for SmartRefreshLayout's RefreshState (not served for android.support): idle, refreshing
// (between the refresh call and finishRefresh) or loading more (until finishLoadMore).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only three states exist here. The real enum also has the pulling, released and finishing
     * steps.
     */
    None,
    Refreshing,
    Loading
}
