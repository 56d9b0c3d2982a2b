/*
 * Connects SearchItemsActivity's fields to the views in its layout by id and sends clicks on the
 * toolbar back icon and on the search-type area to onViewClicked. The constructor looks up each
 * view and sets its listener, and unbind later clears every field and listener. After unbind the
 * binding cannot be used again.
 */
package com.quatafen.gitishop.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class SearchItemsActivity_ViewBinding implements Unbinder {
    private SearchItemsActivity target;

    private View view2131296561;
    private View view2131296582;

    @UiThread
    public SearchItemsActivity_ViewBinding(SearchItemsActivity target) {
        // Uses the activity window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchItemsActivity_ViewBinding(final SearchItemsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
        // The view is kept so unbind can remove its click listener later.
        view2131296561 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before passing a click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType also checks that the view is a RecyclerView and throws if it is
        // not.
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_search_items, "field 'mRecView'", RecyclerView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_homepage_search, "field 'mTvSearch'", TextView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_homepage_search, "field 'mEdtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_homepage_search, "field 'mLlSearch' and method 'onViewClicked'");
        target.mLlSearch = Utils.castView(view, R.id.ll_homepage_search, "field 'mLlSearch'", LinearLayout.class);
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchItemsActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLeft = null;
        target.mRecView = null;
        target.mTvSearch = null;
        target.mEdtSearch = null;
        target.mLlSearch = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous click listeners.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
    }
}
