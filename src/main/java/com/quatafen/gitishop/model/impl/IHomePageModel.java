/*
 * Declares three operations: home page loading, which reports a Company list and hot goods on two
 * callbacks; a reload of the hot goods alone; and a paged keyword search.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.hot.HotGoodsEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IHomePageModel {

    void loadHomePageData(int id, MultipleObjectCallBack<Company> back,SingleObjectCallBack<HotGoodsEntity> back1);

    void loadHotGoodsData(int id, SingleObjectCallBack<HotGoodsEntity> back);

    void searchItemInfo(int pageNo, String keyword, SingleObjectCallBack<SearchItemsEntity> back);
}
