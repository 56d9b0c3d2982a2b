/*
 * One hot goods row that joins the selling company to one product: a code and name for each, a
 * price and a logo.
 */
package com.quatafen.gitishop.bean.hot;

/**
 * One hot goods row.
 */
public class HotGoodsListEntity {

    /**
     * The same companyCode and companyName pair that AppOrder and AppOrderItem carry.
     */
    private String companyCode;
    private String companyName;
    private String productCode;
    private String productName;
    /**
     * A primitive double, so a missing price reads 0.0, not null.
     */
    private double normalPrice;
    /**
     * The logo is held as a String; it starts null.
     */
    private String logo;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
