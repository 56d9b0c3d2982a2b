/*
 * Gives the confirm-order flow shipping addresses fetched through NoHttpUtils and an address
 * string saved in shared preferences.
 */
package com.quatafen.gitishop.model;

import android.content.Context;

import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.model.impl.IConfirmOrderModel;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class ConfirmOrderModelImpl implements IConfirmOrderModel {
    @Override
    public void loadShippingAddressData(MultipleObjectCallBack<ShippingAddressEntity> back) {
        String url = PacketsUtils.queryAddress();
        // This class never calls the callback itself; it goes straight to NoHttpUtils.
        NoHttpUtils.getInstance().obtainMultipleBean(url,ShippingAddressEntity.class,back);
    }

    @Override
    public String loadSharedPAddress(Context context) {
        // The cast assumes the stored value is a String; when the key is missing, the default ""
        // comes back.
        return (String) AppSharePreferenceUtils.get(context,"ShippingAddress","");
    }
}
