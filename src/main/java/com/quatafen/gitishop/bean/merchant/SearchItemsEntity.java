/*
 * Plain data holder for one page of search results. It holds the page count and two separate
 * lists, GoodsEntity goods and SearchItemsInfoEntity entries, each null until set and kept without
 * copying.
 */
package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * One page of a search: goods and shops.
 */
public class SearchItemsEntity {

    private int totalPage;
    private List<GoodsEntity> goodsList;
    private List<SearchItemsInfoEntity> list;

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

    public List<SearchItemsInfoEntity> getList() {
        return list;
    }

    public void setList(List<SearchItemsInfoEntity> list) {
        this.list = list;
    }
}
