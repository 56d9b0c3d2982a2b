/*
 * Binds ConfirmOrderActivity's views to its fields and routes clicks on the back icon, the address
 * block and the payment button to onViewClicked. The constructor looks up each view by id, failing
 * if one is missing or has the wrong type, and unbind releases them all in one pass.
 */
package com.quatafen.gitishop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View ivLeftView;
  private View addressView;
  private View paymentView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception raised when the view is absent or of
    // another type.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeated taps, which keeps a double tap on payment from
    // reaching onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.include_confirm_order_address, "field 'mViewAdd' and method 'onViewClicked'");
    target.mViewAdd = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_confirm_order_list, "field 'mRecView'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_number, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_order_payment, "field 'mBtnPayment' and method 'onViewClicked'");
    target.mBtnPayment = Utils.castView(view, R.id.btn_confirm_order_payment, "field 'mBtnPayment'", Button.class);
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_address_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_address_phone, "field 'mTvPhone'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_address_location, "field 'mTvLocation'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_order_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_order_address_add, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mViewAdd = null;
    target.mRecView = null;
    target.mTvPrice = null;
    target.mBtnPayment = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvLocation = null;
    target.mRlAddress = null;
    target.mTvAdd = null;

    // Clearing the listeners drops their references to the activity along with the stored views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
