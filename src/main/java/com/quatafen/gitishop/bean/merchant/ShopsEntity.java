/*
 * Merchant search results: totoalPage holds the page count and merchantList the
 * SearchItemsInfoEntity entries, both set only through the setters.
 */
package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * 商户实体集合
 */
public class ShopsEntity {

    /**
     * An int, so it reads 0 when the value was never set.
     */
    private int totoalPage;
    private List<SearchItemsInfoEntity> merchantList;

    public int getTotoalPage() {
        return totoalPage;
    }

    public void setTotoalPage(int totoalPage) {
        this.totoalPage = totoalPage;
    }

    public List<SearchItemsInfoEntity> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<SearchItemsInfoEntity> merchantList) {
        this.merchantList = merchantList;
    }
}
