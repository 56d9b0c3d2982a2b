/*
 * Wires ShopActivity to its layout. The constructor looks up each view by id, stores the typed
 * view in the activity's field and sends clicks and item clicks to the activity's handlers, and
 * unbind undoes all of it. Every view that gets a listener is also kept in this class's own
 * fields, so unbind can detach its listener after the activity's fields are cleared. The target
 * field also serves as the bound flag: unbind clears it first, and a second call throws.
 */
package com.quatafen.gitishop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatafen.gitishop.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  private ShopActivity target;

  /**
   * These views get listeners here and are held so unbind can remove those listeners.
   */
  private View viewSearch;

  private View viewChange;

  private View viewHGoods;

  private View viewVGoods;

  private View viewPin;

  private View viewToolbarLeft;

  private View viewChoose;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root of every lookup, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout; the quoted text names the field or method
    // for that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // dispatched, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout toggle shares onViewClicked with the search button, and that handler branches on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.m_change_iv, "field 'mChangeIv' and method 'onViewClicked'");
    target.mChangeIv = Utils.castView(view, R.id.m_change_iv, "field 'mChangeIv'", ImageView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_hgoods_gv, "field 'mHGoodsGv' and method 'OnHorItemClick'");
    target.mHGoodsGv = Utils.castView(view, R.id.m_hgoods_gv, "field 'mHGoodsGv'", GridView.class);
    viewHGoods = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnHorItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_vgoods_lv, "field 'mVGoodsLv' and method 'OnVerItemClick'");
    target.mVGoodsLv = Utils.castView(view, R.id.m_vgoods_lv, "field 'mVGoodsLv'", ListView.class);
    viewVGoods = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnVerItemClick(position);
      }
    });
    // Taps in the category grid go to onPinItemsClick, which reads the entry at that position.
    view = Utils.findRequiredView(source, R.id.m_pin_gv, "field 'mPinGv' and method 'onPinItemsClick'");
    target.mPinGv = Utils.castView(view, R.id.m_pin_gv, "field 'mPinGv'", GridView.class);
    viewPin = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onPinItemsClick(position);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.m_empty_tv, "field 'mEmptyTv'", TextView.class);
    // The back and filter buttons have no activity field, only a handler, so their views are held
    // only here.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_choose_tv, "method 'onViewClicked'");
    viewChoose = view;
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
    ShopActivity target = this.target;
    // A second unbind fails instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then listeners are removed through the saved views, which
    // is why those views were kept.
    target.mTitleTv = null;
    target.mSearchEt = null;
    target.tvSearch = null;
    target.mChangeIv = null;
    target.mHGoodsGv = null;
    target.mVGoodsLv = null;
    target.mPinGv = null;
    target.drawerLayout = null;
    target.refreshLayout = null;
    target.mEmptyTv = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    ((AdapterView<?>) viewHGoods).setOnItemClickListener(null);
    viewHGoods = null;
    ((AdapterView<?>) viewVGoods).setOnItemClickListener(null);
    viewVGoods = null;
    ((AdapterView<?>) viewPin).setOnItemClickListener(null);
    viewPin = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
