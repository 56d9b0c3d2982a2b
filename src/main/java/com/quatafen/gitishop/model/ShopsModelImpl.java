/*
 * Loads merchants of one category page by page and runs the store-wide search. Each method builds
 * its URL with PacketsUtils and hands it, with the callback, to NoHttpUtils.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IShopsModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class ShopsModelImpl implements IShopsModel {
    @Override
    public void loadShopsData(String type, int page, SingleObjectCallBack<ShopsEntity> back) {
        // type comes before page in the query, matching this method's parameter order.
        String url = PacketsUtils.queryMerchantByCategory(type, page);
        NoHttpUtils.getInstance().obtainSingleBean(url, ShopsEntity.class, back);
    }

    /**
     * 根据内容搜索，内容可以是商家也可以是商家涵盖的商品
     *
     * @param page
     * @param condition
     * @param back
     */
    @Override
    public void searchItemInfo(int page, String condition, SingleObjectCallBack<SearchItemsEntity> back) {
        // Same request as HomePageModelImpl.searchItemInfo: condition first, then page.
        String url = PacketsUtils.queryMerchantAndGoods(condition, page);
        NoHttpUtils.getInstance().obtainSingleBean(url, SearchItemsEntity.class, back);
    }
}
