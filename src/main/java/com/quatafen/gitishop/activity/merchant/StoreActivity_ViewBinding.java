/*
 * Fills StoreActivity's view fields by id from a source view and routes toolbar back-icon clicks
 * to onViewClicked; unbind undoes both. Each lookup fails with its field description if the id is
 * missing from the layout or has the wrong view type.
 */
package com.quatafen.gitishop.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View mIvLeftView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // With only the activity given, the whole window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRecViewGoods = Utils.findRequiredViewAsType(source, R.id.rv_store_goods, "field 'mRecViewGoods'", RecyclerView.class);
    target.mRecViewCategory = Utils.findRequiredViewAsType(source, R.id.rv_store_category, "field 'mRecViewCategory'", RecyclerView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_top, "field 'mRlInfo'", RelativeLayout.class);
    target.mRlBehindInfo = Utils.findRequiredViewAsType(source, R.id.rl_store_top_behind, "field 'mRlBehindInfo'", RelativeLayout.class);
    target.mLlScrollView = Utils.findRequiredViewAsType(source, R.id.ll_store_scrolling, "field 'mLlScrollView'", LinearLayout.class);
    // The back icon is both a field and a click target, so it is looked up once, cast, and kept in
    // mIvLeftView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_head, "field 'mIvLogo'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvAddress'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mTvPhone'", TextView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_shops_search, "field 'mEdtSearch'", EditText.class);
    target.mTvNameBehind = Utils.findRequiredViewAsType(source, R.id.tv_store_name_behind, "field 'mTvNameBehind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecViewGoods = null;
    target.mRecViewCategory = null;
    target.mRlInfo = null;
    target.mRlBehindInfo = null;
    target.mLlScrollView = null;
    target.mIvLeft = null;
    target.mIvLogo = null;
    target.mTvAddress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mEdtSearch = null;
    target.mTvNameBehind = null;

    // Detaches the click listener so the view no longer holds the activity through it.
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
