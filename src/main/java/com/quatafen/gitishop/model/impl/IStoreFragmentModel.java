/*
 * Declares the store screen's data operations: a combined load of categories, goods and cart, a
 * goods-only load, a cart load, adding to the cart, merchant search and company lookups.
 * StoreFragmentModelImpl implements it by turning each call into one or more HTTP requests.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.CompanyLocationrResponse;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IStoreFragmentModel {

    void addCart(String productCode, String companyCode, String companyName, MultipleObjectCallBack<AppShopCart> back);
    /**
     * Answers on three separate callbacks: one for categories, one for goods and one for the cart.
     */
    void loadStoreData(String MerchantId,int pageIndex, String categoryCode,MultipleObjectCallBack<StoreCategoryEntity> call,
                       SingleObjectCallBack<GoodsInfoEntity> back,MultipleObjectCallBack<AppShopCart> callBack);

    void loadStoreData(String MerchantId,int pageIndex, String categoryCode,
                       SingleObjectCallBack<GoodsInfoEntity> back);

    void loadCartData(String MerchantId,MultipleObjectCallBack<AppShopCart> back);

    /**
     * keyword comes before selectType, as in ISearchItemsModel.
     */
    void searchItemInfo(String merchantId, int pageNo, String keyword,String selectType,SingleObjectCallBack<SearchItemsEntity> back);

    /**
     * Takes no location argument from the caller.
     */
    void loadCompanyByLocation(SingleObjectCallBack<CompanyLocationrResponse> back);

    void loadCompany(MultipleObjectCallBack<Company> back);
}
