/*
 * Params for the order queries, all seven of them Strings with no defaults, so any field left
 * unset stays null.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the order queries.
 */
public class OrderBean {

    private String token;
    private String userCode;
    /**
     * Status is text, not an enum, so any value passes through without a check.
     */
    private String orderStatus;
    /**
     * The page index is text, as in HomePageBean and MerchantBean.
     */
    private String pageIndex;
    /**
     * orderNumber and orderNos are distinct fields, so setting one leaves the other null.
     */
    private String orderNumber;
    private String companyCode;
    private String orderNos;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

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

    public String getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }
}
