/*
 * Declares loading of shipping addresses through a callback, and a synchronous read of an address
 * string that needs an Android Context.
 */
package com.quatafen.gitishop.model.impl;

import android.content.Context;

import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;

public interface IConfirmOrderModel {

    void loadShippingAddressData(MultipleObjectCallBack<ShippingAddressEntity> back);

    String loadSharedPAddress(Context context);
}
