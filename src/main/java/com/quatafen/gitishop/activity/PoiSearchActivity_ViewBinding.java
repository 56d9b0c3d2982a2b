/*
 * Binds PoiSearchActivity's views and click handlers. The constructor finds the list, the search
 * field and the empty-view container by id and stores them in the activity's fields. It wires the
 * search button to onViewClicked and the toolbar back icon to onBackPressed through
 * DebouncingOnClickListener, which drops repeated taps in quick succession. The two clicked views
 * are kept in fields so that unbind can remove their listeners. unbind then nulls every field, and
 * a second call throws because target is already null.
 */
package com.quatafen.gitishop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * The search button, kept so unbind can remove its click listener.
   */
  private View view2131296996;

  /**
   * The toolbar back icon, kept for the same reason.
   */
  private View view2131296561;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_shops_search, "field 'mEditText'", EditText.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131296996 = view;
    // Debouncing keeps a double tap from starting two searches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onBackPressed'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mLinearLayout = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
