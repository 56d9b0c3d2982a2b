/*
 * Lists shipping addresses for picking one, showing the name, phone and address, and a check mark
 * on each entry whose isChecked flag is set.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<ShippingAddressEntity, BaseViewHolder> {

    public SelectAddressAdapter(int layoutResId, @Nullable List<ShippingAddressEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddressEntity item) {
        // Both branches set the mark because rows are recycled. setVisible hides it as INVISIBLE,
        // so the row keeps the same layout whether or not it is checked.
        if (item.isChecked()) {
            helper.setVisible(R.id.iv_item_select_address_select, true);
        } else {
            helper.setVisible(R.id.iv_item_select_address_select, false);
        }
        helper.setText(R.id.tv_item_select_address_name, item.getUserName());
        helper.setText(R.id.tv_item_select_address_phone, item.getPhone());
        helper.setText(R.id.tv_item_select_address_location, item.getAddress());
    }

}
