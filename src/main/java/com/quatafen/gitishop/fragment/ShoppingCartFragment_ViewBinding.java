/*
 * Connects ShoppingCartFragment's annotated fields to views in the inflated cart layout and sends
 * clicks on the select-all row, submit, manage and delete views to onViewClicked. The constructor
 * must run on the UI thread with the inflated root, as ButterKnife.bind does in onCreateView.
 * unbind, reached through the fragment's Unbinder in onDestroyView, reverses every assignment and
 * listener.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    private ShoppingCartFragment target;

    /**
     * These keep the clickable views so unbind can detach their listeners even after the
     * fragment's own fields are cleared.
     */
    private View view2131296712;
    private View view2131296330;
    private View view2131297008;
    private View view2131296329;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in the message, if the layout lacks the
        // id or the view has another type.
        target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
        target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_cart_list, "field 'mRecView'", SwipeMenuRecyclerView.class);
        target.mIvAll = Utils.findRequiredViewAsType(source, R.id.cb_cart_all, "field 'mIvAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_cart_all, "field 'mRlAll' and method 'onViewClicked'");
        target.mRlAll = Utils.castView(view, R.id.rl_cart_all, "field 'mRlAll'", RelativeLayout.class);
        view2131296712 = view;
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread runs, so a double tap on submit or delete reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cart_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_cart_submit, "field 'mBtnSubmit'", Button.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvRight'", TextView.class);
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFlManager = Utils.findRequiredViewAsType(source, R.id.fl_cart_manager, "field 'mFlManager'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cart_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_cart_delete, "field 'mBtnDelete'", Button.class);
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopView = Utils.findRequiredView(source, R.id.view_cart_top, "field 'mTopView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding the old view tree after
        // onDestroyView.
        target.mIvLeft = null;
        target.mTvTitle = null;
        target.mRecView = null;
        target.mIvAll = null;
        target.mRlAll = null;
        target.mTvPrice = null;
        target.mBtnSubmit = null;
        target.mTvRight = null;
        target.mFlManager = null;
        target.mBtnDelete = null;
        target.mTopView = null;

        // Removing the listeners stops the views from holding this binding, and through it the
        // fragment.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}
