/*
 * Runs item searches, either by condition and page or for a merchant id with keyword, page and
 * select type. Both overloads reply with one SearchItemsEntity through NoHttpUtils.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.ISearchItemsModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class SearchItemsModelImpl implements ISearchItemsModel {
    @Override
    public void searchItemInfo(int page, String condition, SingleObjectCallBack<SearchItemsEntity> back) {
        // Same request as HomePageModelImpl.searchItemInfo and ShopsModelImpl.searchItemInfo;
        // condition goes before page.
        String url = PacketsUtils.queryMerchantAndGoods(condition,page);
        NoHttpUtils.getInstance().obtainSingleBean(url,SearchItemsEntity.class,back);
    }

    @Override
    public void searchItemInfo(String merchantId, int pageNo, String keyword, String selectType, SingleObjectCallBack<SearchItemsEntity> back) {
        // PacketsUtils takes keyword before pageNo, a different order from this method.
        String url = PacketsUtils.queryMerchantGoodsInMerchant(merchantId,keyword,pageNo,selectType);
        NoHttpUtils.getInstance().obtainSingleBean(url,SearchItemsEntity.class,back);
    }
}
