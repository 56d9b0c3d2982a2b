/*
 * Connects HomeFragment's fields and handlers to views found in a source view. Each required id is
 * looked up and cast to its field's type. The left toolbar icon and the search text view forward
 * clicks to onViewClicked. The option and pin grids forward only the clicked position to
 * onItemsClick and onPinItemsClick. The four views that get listeners are kept here so unbind can
 * detach them, and unbind also nulls every bound field of the fragment.
 */
package com.quatafen.gitishop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.widget.GridViewForScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private HomeFragment target;

  /**
   * ivLeftView, optionGvView, pinGvView and searchTvView hold the views that got listeners, so
   * unbind can still reach them after the fragment's own fields are cleared.
   */
  private View ivLeftView;

  private View optionGvView;

  private View pinGvView;

  private View searchTvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field or method, when the id is missing
    // from source, so binding fails at once instead of leaving a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_option_gv, "field 'mOptionGv' and method 'onItemsClick'");
    target.mOptionGv = Utils.castView(view, R.id.m_option_gv, "field 'mOptionGv'", GridView.class);
    optionGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemsClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_pin_gv, "field 'mPinGv' and method 'onPinItemsClick'");
    target.mPinGv = Utils.castView(view, R.id.m_pin_gv, "field 'mPinGv'", GridViewForScrollView.class);
    pinGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPinItemsClick(p2);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.m_address_tv, "field 'mAddressTv'", TextView.class);
    target.mCompanyRv = Utils.findRequiredViewAsType(source, R.id.m_company_rv, "field 'mCompanyRv'", RecyclerView.class);
    // The search text view has no field, only a click handler shared with the left icon, so
    // onViewClicked must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchTvView = view;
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
    HomeFragment target = this.target;
    // Bindings can be cleared once; a second call fails here instead of acting on a cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mIvLeft = null;
    target.mSearchEt = null;
    target.mOptionGv = null;
    target.mPinGv = null;
    target.drawerLayout = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mCompanyRv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ((AdapterView<?>) optionGvView).setOnItemClickListener(null);
    optionGvView = null;
    ((AdapterView<?>) pinGvView).setOnItemClickListener(null);
    pinGvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
