/*
 * Loads every cart entry for the user as a list of AppShopCart by passing the URL from
 * PacketsUtils.queryAllCartByUser and the callback to NoHttpUtils; nothing is stored.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.listener.IMultipleModel;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class ShoppingCartModelImpl implements IMultipleModel<AppShopCart> {
    @Override
    public void loadData(MultipleObjectCallBack<AppShopCart> back) {
        String url = PacketsUtils.queryAllCartByUser();
        NoHttpUtils.getInstance().obtainMultipleBean(url,AppShopCart.class,back);
    }
}
