/*
 * Binds one product line inside an order: paid price, quantity, product name and a small logo
 * loaded through ImageUtils. PersonalOrdersAdapter creates one per order and attaches its click
 * handler.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppOrderItem;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class PersonalOrdersItemAdapter extends BaseQuickAdapter<AppOrderItem, BaseViewHolder> {

    public PersonalOrdersItemAdapter(int layoutResId, @Nullable List<AppOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOrderItem item) {
        helper.setText(R.id.tv_item_orders_price,String.valueOf(item.getPayPrice()));
        // The quantity gets a multiplication-sign prefix, so 3 shows as "×3".
        helper.setText(R.id.tv_item_orders_number, "×" + String.valueOf(item.getNum()));
        helper.setText(R.id.tv_item_orders_content, item.getProductName());
        ImageUtils.showSmallImage(mContext,item.getLogo(),helper.getView(R.id.iv_item_orders_pic));
    }

}
