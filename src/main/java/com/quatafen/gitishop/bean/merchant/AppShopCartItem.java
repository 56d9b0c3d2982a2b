/*
 * Plain data holder for one product line in a shop's cart: the cart, company and product it
 * belongs to, its name and logo, two prices, a count, a stock figure and a checked flag. It has
 * only getters and setters, so no rule ties num to stock or payPrice to normalPrice; any such
 * check is left to the caller.
 */
package com.quatafen.gitishop.bean.merchant;

/**
 * One product line of a shop's cart.
 */
public class AppShopCartItem {

    private String shopCartCode;
    private String companyCode;
    private String companyName;
    private String productCode;
    private String productName;
    private String logo;
    /**
     * Both prices are doubles kept as set, and nothing here multiplies payPrice by num.
     */
    private double payPrice;
    private double normalPrice;
    /**
     * num and stock are plain ints that start at 0, and negative values are accepted.
     */
    private int num;
    private int stock;
    /**
     * False until set, and independent of the enclosing AppShopCart's checked flag.
     */
    private boolean checked;

    public String getShopCartCode() {
        return shopCartCode;
    }

    public void setShopCartCode(String shopCartCode) {
        this.shopCartCode = shopCartCode;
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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
