/*
 * Declares item search in two forms: a paged keyword search, and one narrowed to a merchant and a
 * selectType.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface ISearchItemsModel {
    void searchItemInfo(int pageNo, String keyword, SingleObjectCallBack<SearchItemsEntity> back);

    /**
     * keyword comes before selectType, as in IStoreModel.
     */
    void searchItemInfo(String merchantId, int pageNo, String keyword,String selectType,SingleObjectCallBack<SearchItemsEntity> back);
}
