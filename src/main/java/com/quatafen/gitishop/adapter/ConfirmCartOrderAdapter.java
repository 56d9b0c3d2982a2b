/*
 * Renders one card per shop cart on an order confirmation screen, showing the shop name, a
 * computed total and a nested list of the cart's items. The inner list uses
 * ConfirmOrdersItemAdapter over the same item list. Its layout manager refuses vertical scrolling,
 * so the outer list handles all scrolling.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.utils.CommonUtils;

import java.util.List;

public class ConfirmCartOrderAdapter extends BaseQuickAdapter<AppShopCart, BaseViewHolder> {

    public ConfirmCartOrderAdapter(int layoutResId, @Nullable List<AppShopCart> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppShopCart item) {

        helper.setText(R.id.tv_item_confirm_orders_name, item.getCompanyName());
        // The total is the sum of num times payPrice over the cart's items, then formatted by
        // CommonUtils.doubleFormat. For example, 2 × 3.5 plus 1 × 10 gives 17.0, and an empty cart
        // shows the formatted zero.
        double total = 0.00;
        for(int i = 0; i < item.getAppShopCartItemList().size(); i++){
            total += item.getAppShopCartItemList().get(i).getNum() * item.getAppShopCartItemList().get(i).getPayPrice();
        }
        helper.setText(R.id.tv_item_confirm_orders_total,String.valueOf(CommonUtils.doubleFormat(total)));

        RecyclerView rv = helper.getView(R.id.rv_item_confirm_orders_list);

        // Turning off vertical scrolling stops the nested list from taking scroll gestures away
        // from the parent list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are set on every bind, because the holder's
        // RecyclerView may be recycled from another cart.
        rv.setAdapter(new ConfirmOrdersItemAdapter(R.layout.item_orders_content, item.getAppShopCartItemList()));
    }
}
