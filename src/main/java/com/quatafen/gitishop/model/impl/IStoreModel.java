/*
 * Declares the store data operations: a combined load of categories, goods and cart on three
 * callbacks, a goods-only load by page and category, a cart load, adding to the cart and searching
 * within a merchant. StoreModelImpl implements it over HTTP requests.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IStoreModel {

    void addCart(String productCode, String companyCode, String companyName, MultipleObjectCallBack<AppShopCart> back);
    void loadStoreData(String MerchantId,int pageIndex, String categoryCode,MultipleObjectCallBack<StoreCategoryEntity> call,
                       SingleObjectCallBack<GoodsInfoEntity> back,MultipleObjectCallBack<AppShopCart> callBack);

    /**
     * Loads only the goods page, with no category list or cart.
     */
    void loadStoreData(String MerchantId,int pageIndex, String categoryCode,
                       SingleObjectCallBack<GoodsInfoEntity> back);

    void loadCartData(String MerchantId,MultipleObjectCallBack<AppShopCart> back);

    /**
     * keyword comes before selectType here, as in ISearchItemsModel.
     */
    void searchItemInfo(String merchantId, int pageNo, String keyword,String selectType,SingleObjectCallBack<SearchItemsEntity> back);
}
