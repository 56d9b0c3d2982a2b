/*
 * Binds shopping cart rows with the pay price, product name, quantity and a small logo. The
 * quantity text and the minus and plus icons are registered as child clicks, so the hosting screen
 * receives quantity changes with the row position.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class MallCartAdapter extends BaseQuickAdapter<AppShopCartItem, BaseViewHolder> {

    public MallCartAdapter(int layoutResId, @Nullable List<AppShopCartItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShopCartItem item) {

        helper.setText(R.id.tv_item_carts_price, String.valueOf(item.getPayPrice()));
        helper.setText(R.id.tv_item_carts_content, item.getProductName());
        helper.setText(R.id.tv_item_carts_number, String.valueOf(item.getNum()));
        ImageUtils.showSmallImage(mContext, item.getLogo(), helper.getView(R.id.iv_item_carts_pic));
        helper.addOnClickListener(R.id.tv_item_carts_number);
        helper.addOnClickListener(R.id.iv_item_carts_reduce);
        helper.addOnClickListener(R.id.iv_item_carts_plus);
        // Stops the quantity view from taking focus on touch, so a tap reaches the child click
        // registered above.
        helper.getView(R.id.tv_item_carts_number).setFocusableInTouchMode(false);

    }
}
