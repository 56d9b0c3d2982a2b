/*
 * Fills one row per cart item inside a confirmation card with the pay price, product name,
 * quantity and a small logo. ConfirmCartOrderAdapter creates one instance for each cart's item
 * list.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class ConfirmOrdersItemAdapter extends BaseQuickAdapter<AppShopCartItem, BaseViewHolder> {
    public ConfirmOrdersItemAdapter(int layoutResId, @Nullable List<AppShopCartItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShopCartItem item) {

        helper.setText(R.id.tv_item_orders_price, String.valueOf(item.getPayPrice()));
        helper.setText(R.id.tv_item_orders_content, item.getProductName());
        // The quantity gets a multiplication-sign prefix, so a quantity of 3 shows as "×3".
        helper.setText(R.id.tv_item_orders_number, "×"+String.valueOf(item.getNum()));
        ImageUtils.showSmallImage(mContext, item.getLogo(), helper.getView(R.id.iv_item_orders_pic));

    }
}
