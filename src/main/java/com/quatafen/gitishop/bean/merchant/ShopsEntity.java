package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * 商户实体集合
 */
public class ShopsEntity {

    private int totoalPage;
    private List<ShopsInfoEntity> merchantList;

    public int getTotoalPage() {
        return totoalPage;
    }

    public void setTotoalPage(int totoalPage) {
        this.totoalPage = totoalPage;
    }

    public List<ShopsInfoEntity> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<ShopsInfoEntity> merchantList) {
        this.merchantList = merchantList;
    }
}
