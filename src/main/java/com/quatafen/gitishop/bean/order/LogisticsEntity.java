/*
 * Plain data holder for an order's logistics: the company name and the tracking number, both
 * strings that are null until set and returned unchanged.
 */
package com.quatafen.gitishop.bean.order;

/**
 * Logistics of an order.
 */
public class LogisticsEntity {

    private String logisticsCompany;
    private String logisticsNumber;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }
}
