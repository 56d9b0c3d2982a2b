/*
 * Binds ShopsActivity's view fields and click handlers by id and clears them in unbind. The
 * one-argument constructor binds against the activity's decor view. The other looks up each
 * required view and casts it to its field's type. For the back icon and the search container, it
 * also installs a click listener that forwards to onViewClicked. Both clicked views are kept in
 * fields so that unbind can detach their listeners.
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

public class ShopsActivity_ViewBinding implements Unbinder {
  private ShopsActivity target;

  private View view2131296561;

  private View view2131296582;

  @UiThread
  public ShopsActivity_ViewBinding(ShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopsActivity_ViewBinding(final ShopsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    view2131296561 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_shops_list, "field 'mRecView'", RecyclerView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_homepage_search, "field 'mEdtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_homepage_search, "field 'mTvSearch'", TextView.class);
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
    ShopsActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mRecView = null;
    target.mEdtSearch = null;
    target.mTvSearch = null;
    target.mLlSearch = null;

    // Detaching the listeners drops their references to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
