/*
 * Binds SearchGoodsActivity's annotated fields to their views by id and sends clicks on the
 * toolbar's left icon to onViewClicked. unbind clears the fields and the listener, and may run
 * only once.
 */
package com.quatafen.gitishop.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View ivToolbarLeftView;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // With no view given, it looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout fails here, and the description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    ivToolbarLeftView = view;
    // The debouncing listener drops a second click that arrives too soon after the first, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_search_items, "field 'mRecView'", RecyclerView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_shops_search, "field 'mEdtSearch'", EditText.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.v_no_data, "field 'nodata'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A second unbind is refused because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mRecView = null;
    target.mEdtSearch = null;
    target.nodata = null;

    // The clicked view is kept in this field so its listener can be removed here.
    ivToolbarLeftView.setOnClickListener(null);
    ivToolbarLeftView = null;
  }
}
