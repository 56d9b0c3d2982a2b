/*
 * Connects SelectAddressActivity's annotated view fields and click handler to the views in its
 * layout, and later detaches them. The constructor looks up each id in the source view, casts it
 * to the field's type and stores it on the target. The toolbar back icon and the confirm button
 * also get a debouncing click listener that forwards to onViewClicked. unbind clears those fields
 * and listeners and may run only once.
 */
package com.quatafen.gitishop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View ivToolbarLeftView;
  private View btnSelectAddressConfirmView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: the description string names the field and method for the error raised if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_select_address_list, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_address_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_select_address_confirm, "field 'mBtnConfirm'", Button.class);
    btnSelectAddressConfirmView = view;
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
    SelectAddressActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mRecView = null;
    target.mBtnConfirm = null;

    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
    btnSelectAddressConfirmView.setOnClickListener(null);
    btnSelectAddressConfirmView = null;
  }
}
