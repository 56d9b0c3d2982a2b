/*
 * Binds the toolbar back button, title and pager of PersonalOrdersActivity by id and routes
 * back-button clicks to onViewClicked. unbind reverses this once, nulling the fields and detaching
 * the click listener.
 */
package com.quatafen.gitishop.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class PersonalOrdersActivity_ViewBinding implements Unbinder {
  private PersonalOrdersActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296561;

  @UiThread
  public PersonalOrdersActivity_ViewBinding(PersonalOrdersActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOrdersActivity_ViewBinding(final PersonalOrdersActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_orders_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrdersActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mViewPager = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
