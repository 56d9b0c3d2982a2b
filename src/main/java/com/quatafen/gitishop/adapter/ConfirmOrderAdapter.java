/*
 * Renders one card per placed order, showing the company name, the order's own pay price and a
 * nested list of its order items. The nested list uses PersonalOrdersItemAdapter and does not
 * scroll on its own.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.AppOrder;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<AppOrder, BaseViewHolder> {

    public ConfirmOrderAdapter(int layoutResId, @Nullable List<AppOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOrder item) {

        helper.setText(R.id.tv_item_confirm_orders_name,item.getCompanyName());
        // The total is not summed from items here; it is the order's payPrice shown as text.
        helper.setText(R.id.tv_item_confirm_orders_total,String.valueOf(item.getPayPrice()));

        RecyclerView rv = helper.getView(R.id.rv_item_confirm_orders_list);

        // The nested list refuses vertical scrolling, so gestures go to the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(linearLayoutManager);
        // Rebinding replaces the inner adapter, so a recycled card shows this order's items rather
        // than the previous order's.
        rv.setAdapter(new PersonalOrdersItemAdapter(R.layout.item_orders_content, item.getAppOrderItemList()));
    }
}
