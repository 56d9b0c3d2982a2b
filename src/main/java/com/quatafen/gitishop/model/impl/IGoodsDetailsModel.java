/*
 * Declares loading one product's details together with the merchant's cart, each answered on its
 * own callback, and adding a product to the cart.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IGoodsDetailsModel {
    void loadGoodsDetailsData(String merchantId, String goodsId,String skuId, SingleObjectCallBack<GoodsEntity> back,MultipleObjectCallBack<AppShopCart> callBack);

    void addCart(String productCode, String companyCode, String companyName, MultipleObjectCallBack<AppShopCart> back);
}
