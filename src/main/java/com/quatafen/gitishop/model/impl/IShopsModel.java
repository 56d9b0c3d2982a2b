/*
 * Declares loading shop listings by a kind id and a number, plus a paged keyword item search.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IShopsModel {
    void loadShopsData(String kindId,int id, SingleObjectCallBack<ShopsEntity> back);
    void searchItemInfo(int pageNo, String keyword, SingleObjectCallBack<SearchItemsEntity> back);
}
