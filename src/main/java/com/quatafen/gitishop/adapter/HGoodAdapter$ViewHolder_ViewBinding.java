/*
 * Binds the six views of an HGoodAdapter.ViewHolder from a row view by id, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor creates this binding.
 * findRequiredViewAsType fails with a message naming the field if an id is missing or the view has
 * another type.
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

public class HGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HGoodAdapter.ViewHolder target;

  @UiThread
  public HGoodAdapter$ViewHolder_ViewBinding(HGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mSkusTv = Utils.findRequiredViewAsType(source, R.id.m_skus_tv, "field 'mSkusTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mShopIv = Utils.findRequiredViewAsType(source, R.id.m_logo_iv, "field 'mShopIv'", ImageView.class);
    target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.m_company_tv, "field 'mCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HGoodAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call reaches the check above.
    this.target = null;

    target.mPicIv = null;
    target.mNameTv = null;
    target.mSkusTv = null;
    target.mPriceTv = null;
    target.mShopIv = null;
    target.mCompanyTv = null;
  }
}
