/*
 * Lists an order's status steps, each showing its status text and its time formatted in the
 * device's default date and time style.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.order.OrderStatusEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderStatusEntity, BaseViewHolder> {
    public OrderStatusAdapter(int layoutResId, @Nullable List<OrderStatusEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatusEntity item) {
        // Date reads getTime as epoch milliseconds, and the text follows the default locale; a new
        // formatter is fetched for each row.
        helper.setText(R.id.tv_item_order_details_time, SimpleDateFormat.getDateTimeInstance().format(new Date(item.getTime())));
        helper.setText(R.id.txt_item_order_details_time, item.getStatus());
    }
}
