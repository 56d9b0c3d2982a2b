/*
 * Describes one merchant: name, address, area, contact, logo and code as strings, plus a nested
 * GoodsEntity. ShopsEntity lists these objects and OrderListEntity holds one as an order's
 * merchant; the accessors only store and return values.
 */
package com.quatafen.gitishop.bean.merchant;

public class SearchItemsInfoEntity {

    private String merchantName;//商户名称 *
    private String addrDetail;//商铺地址*
    private String areaCode;//所在地
    private String contactPerson;//联系人
    private String logo;//商铺图标*
    private String merchantCode;//商户号
    /**
     * No constructor fills this, so getMerchantGoods returns null until setMerchantGoods is
     * called.
     */
    private GoodsEntity merchantGoods;

    public GoodsEntity getMerchantGoods() {
        return merchantGoods;
    }

    public void setMerchantGoods(GoodsEntity merchantGoods) {
        this.merchantGoods = merchantGoods;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }
}
