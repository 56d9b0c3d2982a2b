/*
 * Plain data holder for one page of goods: the page count and that page's GoodsEntity list, which
 * is null until set and is kept without copying.
 */
package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * One page of a store's goods.
 */
public class GoodsInfoEntity {

    private int totalPage;
    private List<GoodsEntity> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<GoodsEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
