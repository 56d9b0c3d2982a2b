package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface ISearchItemsModel {
    void searchItemInfo(int pageNo, String keyword, SingleObjectCallBack<SearchItemsEntity> back);

    /**
     * selectType comes before keyword here, the reverse of IStoreModel. Both are Strings, so a
     * swapped call still compiles.
     */
    void searchItemInfo(String merchantId, int pageNo, String selectType,String keyword,SingleObjectCallBack<SearchItemsEntity> back);
}
