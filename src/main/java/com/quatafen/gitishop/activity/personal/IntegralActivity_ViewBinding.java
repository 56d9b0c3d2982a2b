/*
 * Connects IntegralActivity's annotated view fields and click handler to the views in its layout,
 * and later detaches them. The constructor finds each id in the source view, casts it to the
 * field's type and assigns it to the target. The back icon and the phone button also get a
 * debouncing click listener that forwards to onViewClicked. unbind nulls the fields, removes the
 * listeners and may run only once.
 */
package com.quatafen.gitishop.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View ivToolbarLeftView;
  private View btnInvitePhoneView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // With no explicit root, the window decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: the description names the field and method in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    // Kept so unbind can later remove the listener it set.
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite_exchange, "field 'mIvInvite'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_invite_phone, "field 'mBtnPhone'", Button.class);
    btnInvitePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Calling unbind twice fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mIvInvite = null;
    target.mTvContent = null;
    target.mBtnPhone = null;

    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    btnInvitePhoneView.setOnClickListener(null);
    btnInvitePhoneView = null;
  }
}
