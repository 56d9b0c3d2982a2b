/*
 * One page of hot-goods results: the total page count and that page's HotGoodsListEntity items,
 * with plain accessors.
 */
package com.quatafen.gitishop.bean.hot;

import java.util.List;

public class HotGoodsEntity {

    /**
     * An int, so it reads 0 when the value was never set.
     */
    private int totoalPage;
    private List<HotGoodsListEntity> hotGoodsList;

    public int getTotoalPage() {
        return totoalPage;
    }

    public void setTotoalPage(int totoalPage) {
        this.totoalPage = totoalPage;
    }

    public List<HotGoodsListEntity> getHotGoodsList() {
        return hotGoodsList;
    }

    public void setHotGoodsList(List<HotGoodsListEntity> hotGoodsList) {
        this.hotGoodsList = hotGoodsList;
    }
}
