/*
 * Butter Knife binding for VGoodAdapter.ViewHolder. The constructor looks up six views by ID in
 * the inflated row and assigns them to the holder's fields, and unbind sets those fields back to
 * null. A row layout missing any of these IDs, or holding one under a different view class, makes
 * construction throw.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatafen.gitishop.R;

public class VGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VGoodAdapter.ViewHolder target;

  @UiThread
  public VGoodAdapter$ViewHolder_ViewBinding(VGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message when the view is absent or of
    // the wrong type.
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mSkusTv = Utils.findRequiredViewAsType(source, R.id.m_skus_tv, "field 'mSkusTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    // The holder field named for the shop is bound to the logo view ID.
    target.mShopIv = Utils.findRequiredViewAsType(source, R.id.m_logo_iv, "field 'mShopIv'", ImageView.class);
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.m_company_tv, "field 'mCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VGoodAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicIv = null;
    target.mNameTv = null;
    target.mSkusTv = null;
    target.mPriceTv = null;
    target.mShopIv = null;
    target.mCompanyTv = null;
  }
}
