/*
 * Lists saved shipping addresses with name, phone and address, using the same entity as
 * SelectAddressAdapter but with no check mark or child-click bindings.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<ShippingAddressEntity, BaseViewHolder> {

    public ShippingAddressAdapter(int layoutResId, @Nullable List<ShippingAddressEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Values are set straight from the entity with no formatting, so a null field shows as empty
     * text.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShippingAddressEntity item) {
        helper.setText(R.id.tv_item_shipping_address_name, item.getUserName());
        helper.setText(R.id.tv_item_shipping_address_phone, item.getPhone());
        helper.setText(R.id.tv_item_shipping_address_location, item.getAddress());
    }

}
