/*
 * Binds ShippingAddressActivity's toolbar back button, title, divider line and add row by id. Both
 * clickable views call the same onViewClicked, which tells them apart by the view it receives.
 * unbind may run once; it nulls the four fields and detaches both click listeners.
 */
package com.quatafen.gitishop.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  /**
   * Back-button view, kept so unbind can detach its listener.
   */
  private View view2131296561;

  /**
   * Add-row view, kept for the same reason.
   */
  private View view2131296748;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_shipping_address_line, "field 'mViewLine'");
    view = Utils.findRequiredView(source, R.id.rl_shipping_address_add, "field 'mRlAdd' and method 'onViewClicked'");
    target.mRlAdd = Utils.castView(view, R.id.rl_shipping_address_add, "field 'mRlAdd'", RelativeLayout.class);
    view2131296748 = view;
    // Debounced like the back button, which damps rapid double taps on the add row.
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
    ShippingAddressActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mViewLine = null;
    target.mRlAdd = null;

    // Clearing both listeners releases their anonymous classes' references to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
  }
}
