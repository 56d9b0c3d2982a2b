/*
 * One request object shared by many queries. No field has a default, so every field starts null
 * and stays null unless a caller fills it. All values, coordinates and counts included, are held
 * as Strings, so any number formatting is up to the caller.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the company, goods and cart queries.
 */
public class MerchantBean {

    /**
     * The only public field and the only one without a getter or setter, so callers assign it
     * directly.
     */
    public String productNum;
    /**
     * Longitude and latitude are text rather than doubles, so the caller chooses their precision
     * when setting them.
     */
    private String longitude;
    private String latitude;
    private String categoryCode;
    /**
     * The page index is text here too, as in HomePageBean and OrderBean.
     */
    private String pageIndex;
    private String productName;
    private String companyCode;
    private String productCode;
    private String userCode;
    private String companyName;
    /**
     * Held as a String, so the flag is carried as the text "1" or "0", not as a number or boolean.
     */
    private String plusOrSubstract;//1 加 0 减
    private String shopCartCode;
    /**
     * merchantGoodsCode and merchantCode are separate fields from productCode and companyCode, so
     * setting one of them leaves the other null.
     */
    private String merchantGoodsCode;
    private String merchantCode;
    private String token;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPlusOrSubstract() {
        return plusOrSubstract;
    }

    public void setPlusOrSubstract(String plusOrSubstract) {
        this.plusOrSubstract = plusOrSubstract;
    }

    public String getShopCartCode() {
        return shopCartCode;
    }

    public void setShopCartCode(String shopCartCode) {
        this.shopCartCode = shopCartCode;
    }

    public String getMerchantGoodsCode() {
        return merchantGoodsCode;
    }

    public void setMerchantGoodsCode(String merchantGoodsCode) {
        this.merchantGoodsCode = merchantGoodsCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
