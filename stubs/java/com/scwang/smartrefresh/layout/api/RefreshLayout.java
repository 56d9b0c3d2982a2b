// Stand-in for SmartRefreshLayout's RefreshLayout (not served for android.support): what callers
// and listeners do with a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Returns void here, as do the other setters and finish methods. The real RefreshLayout
     * returns the layout itself so calls can be chained.
     */
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as a pull-down does: state Refreshing, then onRefresh. */
    boolean autoRefresh();

    /** Ends the refresh after delayed milliseconds, unless it ends earlier. */
    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    /** Ends loading more and blocks it until setNoMoreData(false). */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);

    /** The first colour is the header and footer background, the second their text. */
    void setPrimaryColorsId(int... colorIds);

    RefreshState getState();
}
