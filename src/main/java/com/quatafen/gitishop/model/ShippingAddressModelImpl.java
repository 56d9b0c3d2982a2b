/*
 * Loads the user's shipping addresses as a list through NoHttpUtils. It uses the same URL and bean
 * class as ConfirmOrderModelImpl.loadShippingAddressData, but through the generic IMultipleModel
 * contract.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.listener.IMultipleModel;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class ShippingAddressModelImpl implements IMultipleModel<ShippingAddressEntity> {
    @Override
    public void loadData(MultipleObjectCallBack<ShippingAddressEntity> back) {
        String url = PacketsUtils.queryAddress();
        NoHttpUtils.getInstance().obtainMultipleBean(url,ShippingAddressEntity.class,back);
    }
}
