/*
 * Fills HomePageFragment's annotated fields from the inflated layout: the goods grid, search row,
 * search type label, status-bar spacer and search box are looked up by id, and a debounced click
 * listener on the search row forwards to onViewClicked. unbind, called from the fragment's
 * onDestroyView, clears those fields and detaches the listener, and a second call throws.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's fields are cleared.
   */
  private View llSearchView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.rv_homepage_grid, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_homepage_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_homepage_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_homepage_search, "field 'mTvSearch'", TextView.class);
    // The spacer is bound as a plain View, so no cast to a narrower type is done for it.
    target.mTopView = Utils.findRequiredView(source, R.id.view_homepage_top, "field 'mTopView'");
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_homepage_search, "field 'mEdtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mLlSearch = null;
    target.mTvSearch = null;
    target.mTopView = null;
    target.mEdtSearch = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
