/*
 * One product line inside an AppOrder: the product's code, name and logo, its count and two
 * prices, plus the order number and company it belongs to.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One product line of an order.
 */
public class AppOrderItem {

    /**
     * Repeats the orderNumber of the parent AppOrder, so a line can be matched to its order on its
     * own.
     */
    private String orderNumber;
    private String companyCode;
    private String companyName;
    private String productCode;
    private String productName;
    private String logo;
    /**
     * Both prices are primitive doubles, so missing values read 0.0; payPrice and normalPrice are
     * kept apart so the two can differ on one line.
     */
    private double payPrice;
    private double normalPrice;
    /**
     * The quantity of this product on the line; if the answer leaves it out, it reads 0.
     */
    private int num;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
