/*
 * Binds SetPasswordActivity's layout views to its fields and sends clicks on the toolbar back
 * icon, the next button and the registration text to its onViewClicked. The one-argument
 * constructor searches the window's decor view. The two-argument one looks up each id under
 * source, fails if a required view is missing or has the wrong type, and keeps the three clickable
 * views in fields. unbind can run once: it nulls the activity's fields, clears the three click
 * listeners and drops the stored views, and a second call throws.
 */
package com.quatafen.gitishop.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private SetPasswordActivity target;

  /**
   * Kept only so unbind can detach the toolbar back icon's click listener; the next two fields do
   * the same for the next button and the registration text.
   */
  private View view2131296561;

  private View view2131296356;

  private View view2131296978;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view cast into mIvLeft is the same
    // view that gets the click handler.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mEdtPwdFirst = Utils.findRequiredViewAsType(source, R.id.edt_password_first, "field 'mEdtPwdFirst'", EditText.class);
    target.mEdtPwdRepeat = Utils.findRequiredViewAsType(source, R.id.edt_password_repeated, "field 'mEdtPwdRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_password_next, "field 'mBtnNext'", Button.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutAgree = Utils.findRequiredViewAsType(source, R.id.ll_password_registration, "field 'mLayoutAgree'", LinearLayout.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_password_registration, "field 'mCbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_password_registration, "field 'mTvAgree' and method 'onViewClicked'");
    target.mTvAgree = Utils.castView(view, R.id.tv_password_registration, "field 'mTvAgree'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Copying target into a local before clearing this.target lets the rest of the method still
    // null the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mEdtPwdFirst = null;
    target.mEdtPwdRepeat = null;
    target.mBtnNext = null;
    target.mLayoutAgree = null;
    target.mCbAgree = null;
    target.mTvAgree = null;

    // Each listener holds the activity through its captured target, so clearing them lets the
    // activity be collected even if these views outlive it.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
