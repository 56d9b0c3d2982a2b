/*
 * Declares loading the shopping cart contents as a list of ShoppingCartEntity on one callback.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.ShoppingCartEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;

public interface IShoppingCartModel {
    void loadShoppingCartData(MultipleObjectCallBack<ShoppingCartEntity> loadDataCallBack);
}
