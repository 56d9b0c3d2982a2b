// Stand-in for SmartRefreshLayout (not served for android.support): a FrameLayout around one
// content view. A pull down at the content's top refreshes and a pull up at its bottom loads more
// (as autoRefresh/autoLoadMore do), calling the listeners; the header or footer shows meanwhile.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private View content;
    private View header;
    private View footer;
    private int[] primaryColors;
    private float downY;
    private boolean pulled;
    private final Runnable delayedFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh(true);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used, and it becomes the content. The real layout also takes a
        // header and a footer declared as child views.
        content = getChildAt(0);
        header = (View) (sHeaderCreator == null ? new ClassicsHeader(getContext()) : sHeaderCreator.createRefreshHeader(getContext(), this));
        footer = (View) (sFooterCreator == null ? new ClassicsFooter(getContext()) : sFooterCreator.createRefreshFooter(getContext(), this));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        applyColors();
    }

    /** Watches every touch, even those the content keeps to itself, for a pull past its ends. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && content != null) {
            float distance = ev.getY() - downY;
            float needed = 60 * getResources().getDisplayMetrics().density;
            if (distance > needed && !content.canScrollVertically(-1)) {
                pulled = true;
                autoRefresh();
            } else if (distance < -needed && !content.canScrollVertically(1)) {
                pulled = true;
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            // The listener runs at once on the calling thread. The real layout calls it only after
            // its header has animated open.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as a pull-up at the bottom does: state Loading, then onLoadMore. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) {
            return false;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(int delayed) {
        removeCallbacks(delayedFinishRefresh);
        postDelayed(delayedFinishRefresh, delayed);
    }

    @Override
    public void finishRefresh(boolean success) {
        // success is ignored here. The real layout lets the header show a failure text before it
        // closes.
        removeCallbacks(delayedFinishRefresh);
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        // The footer is hidden here along with the loading state. The real layout keeps the footer
        // showing its no-more-data text.
        finishLoadMore(true);
        noMoreData = true;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors();
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState state) {
        this.state = state;
        if (header != null) {
            header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
            footer.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    private void applyColors() {
        if (primaryColors == null || header == null) {
            return;
        }
        for (View view : new View[]{header, footer}) {
            if (primaryColors.length > 0) {
                view.setBackgroundColor(primaryColors[0]);
            }
            if (primaryColors.length > 1 && view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof TextView) {
                        ((TextView) group.getChildAt(i)).setTextColor(primaryColors[1]);
                    }
                }
            }
        }
    }
}
