// Stand-in for BaseRecyclerViewAdapterHelper 2's LoadMoreView (not served for android.support):
// names the layout of the load-more row and its loading, failed and end views.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
