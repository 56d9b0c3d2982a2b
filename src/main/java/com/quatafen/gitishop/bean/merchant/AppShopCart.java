/*
 * Plain data holder for one shop's group in a cart: codes and names for the cart, company, shop
 * and user, a checked flag, a total price and the list of its product lines. It has no logic, and
 * every field is read and written only through its getter and setter. Fields never set keep Java
 * defaults: null, 0, 0.0 or false.
 */
package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * One shop's cart.
 */
public class AppShopCart {

    private String shopCartCode;
    private String shopCartName;
    private String companyCode;
    private String companyName;
    private String shopName;
    private String userCode;
    private String userName;
    private String productCode;
    /**
     * productCode, productNum and plusOrSubstract are single values stored beside the item list,
     * and plusOrSubstract is free text that nothing here limits.
     */
    private int productNum;
    private String plusOrSubstract;
    /**
     * Kept as the double it is given: nothing here sums appShopCartItemList into it, so it changes
     * only through setTotalPrice.
     */
    private double totalPrice;
    private long createTime;
    /**
     * False until set, and kept apart from each item's own checked flag; nothing here links the
     * two.
     */
    private boolean checked;
    private List<AppShopCartItem> appShopCartItemList;

    public String getShopCartCode() {
        return shopCartCode;
    }

    public void setShopCartCode(String shopCartCode) {
        this.shopCartCode = shopCartCode;
    }

    public String getShopCartName() {
        return shopCartName;
    }

    public void setShopCartName(String shopCartName) {
        this.shopCartName = shopCartName;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getPlusOrSubstract() {
        return plusOrSubstract;
    }

    public void setPlusOrSubstract(String plusOrSubstract) {
        this.plusOrSubstract = plusOrSubstract;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AppShopCartItem> getAppShopCartItemList() {
        return appShopCartItemList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list, or to the one
     * getAppShopCartItemList returns, show up in this cart. The list is null until this is called.
     */
    public void setAppShopCartItemList(List<AppShopCartItem> appShopCartItemList) {
        this.appShopCartItemList = appShopCartItemList;
    }
}
