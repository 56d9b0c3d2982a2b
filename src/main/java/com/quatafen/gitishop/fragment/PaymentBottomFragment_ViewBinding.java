/*
 * Connects PaymentBottomFragment's annotated fields and click method to the views of its inflated
 * layout, and undoes that link on unbind. The constructor looks up each view by id and casts it
 * into the target's field. For the two rows and two buttons it also keeps the view and sets a
 * listener that forwards to onViewClicked. unbind clears those fields and listeners and can run
 * only once per binding.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class PaymentBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null here marks the binding as already cleared.
   */
  private PaymentBottomFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View rlWechatView;
  private View rlAlipayView;
  private View btnCancelView;
  private View btnDetermineView;

  @UiThread
  public PaymentBottomFragment_ViewBinding(final PaymentBottomFragment target, View source) {
    this.target = target;

    // The required lookups throw when the layout lacks the id; the quoted text names the field and
    // method in that error.
    target.mIvWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_payment_sheet_wechat_select, "field 'mIvWechatSelect'", ImageView.class);
    View viewRlWechat = Utils.findRequiredView(source, R.id.rl_payment_sheet_wechat, "field 'mRlWechat' and method 'onViewClicked'");
    target.mRlWechat = Utils.castView(viewRlWechat, R.id.rl_payment_sheet_wechat, "field 'mRlWechat'", RelativeLayout.class);
    rlWechatView = viewRlWechat;
    // DebouncingOnClickListener drops clicks that come before the re-enable it posts after
    // handling one, so a quick double tap reaches onViewClicked once.
    viewRlWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_payment_sheet_alipay_select, "field 'mIvAlipaySelect'", ImageView.class);
    View viewRlAlipay = Utils.findRequiredView(source, R.id.rl_payment_sheet_alipay, "field 'mRlAlipay' and method 'onViewClicked'");
    target.mRlAlipay = Utils.castView(viewRlAlipay, R.id.rl_payment_sheet_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    rlAlipayView = viewRlAlipay;
    viewRlAlipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnCancel = Utils.findRequiredView(source, R.id.btn_payment_sheet_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(viewBtnCancel, R.id.btn_payment_sheet_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = viewBtnCancel;
    viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewBtnDetermine = Utils.findRequiredView(source, R.id.btn_payment_sheet_determine, "field 'mBtnDetermine' and method 'onViewClicked'");
    target.mBtnDetermine = Utils.castView(viewBtnDetermine, R.id.btn_payment_sheet_determine, "field 'mBtnDetermine'", Button.class);
    btnDetermineView = viewBtnDetermine;
    viewBtnDetermine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentBottomFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWechatSelect = null;
    target.mRlWechat = null;
    target.mIvAlipaySelect = null;
    target.mRlAlipay = null;
    target.mBtnCancel = null;
    target.mBtnDetermine = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;
  }
}
