/*
 * Connects StoreFragment's annotated fields to views in its inflated layout: lists, header blocks,
 * store info text and the top container. Only the left toolbar image gets a click handler, which
 * it routes to onViewClicked. The constructor runs on the UI thread with the inflated root, and
 * unbind clears every field and the one listener.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;

    /**
     * Keeps the clickable toolbar image so unbind can remove its listener after the fragment's
     * field is cleared.
     */
    private View view2131296561;

    @UiThread
    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the layout lacks the id or the view has another
        // type, so a layout mismatch fails at bind time and not at first use.
        target.mRecViewGoods = Utils.findRequiredViewAsType(source, R.id.rv_store_goods, "field 'mRecViewGoods'", RecyclerView.class);
        target.mRecViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_store_category, "field 'mRecViewCategory'", RecyclerView.class);
        target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_top, "field 'mRlInfo'", RelativeLayout.class);
        target.mRlBehindInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_top_behind, "field 'mRlBehindInfo'", RelativeLayout.class);
        target.mLlScrollView = Utils.findRequiredViewAsType(source, R.id.ll_store_scrolling, "field 'mLlScrollView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
        view2131296561 = view;
        // The debouncing listener drops repeat clicks until a reset posted to the main thread
        // runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_head, "field 'mIvLogo'", ImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvAddress'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mTvPhone'", TextView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_shops_search, "field 'mTvSearch'", TextView.class);
        target.mTvNameBehind = Utils.findRequiredViewAsType(source, R.id.tv_store_name_behind, "field 'mTvNameBehind'", TextView.class);
        target.mCompanyRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recycler_view, "field 'mCompanyRecyclerView'", RecyclerView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these stops the fragment from keeping the destroyed view tree.
        target.mRecViewGoods = null;
        target.mRecViewCategory = null;
        target.mRlInfo = null;
        target.mRlBehindInfo = null;
        target.mLlScrollView = null;
        target.mIvLeft = null;
        target.mIvLogo = null;
        target.mTvAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvSearch = null;
        target.mTvNameBehind = null;
        target.mCompanyRecyclerView = null;
        target.mTopLayout = null;

        // Removing the listener stops the image from holding this binding and, through it, the
        // fragment.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
    }
}
