/*
 * One order as listed by the server: shop, receiver details, status and total. Its product lines
 * are held in appOrderItemList, and each AppOrderItem repeats the orderNumber and company of its
 * order.
 */
package com.quatafen.gitishop.bean.merchant;

import java.util.List;

/**
 * One order of one shop.
 */
public class AppOrder {

    private String orderNumber;
    /**
     * Status is kept as text, and this class defines no set of values for it.
     */
    private String orderStatus;
    private String userCode;
    private String companyCode;
    private String companyName;
    /**
     * The receiver is held as three flat strings rather than as a ShippingAddressBean.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String remark;
    /**
     * isPrint is a String, not a boolean, and its values are not defined here.
     */
    private String isPrint;
    private String distributionInfo;
    /**
     * A boxed Double, unlike the primitive prices in AppOrderItem, so a missing payPrice stays
     * null; unboxing that null into a double throws.
     */
    private Double payPrice;
    /**
     * An int, so an absent num reads 0.
     */
    private int num;
    /**
     * A long, so dividing it by 1000 gives seconds; for example, 90000 is 90 seconds.
     */
    private long createTime;//毫秒
    /**
     * Null if the answer leaves out the list.
     */
    private List<AppOrderItem> appOrderItemList;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getDistributionInfo() {
        return distributionInfo;
    }

    public void setDistributionInfo(String distributionInfo) {
        this.distributionInfo = distributionInfo;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<AppOrderItem> getAppOrderItemList() {
        return appOrderItemList;
    }

    public void setAppOrderItemList(List<AppOrderItem> appOrderItemList) {
        this.appOrderItemList = appOrderItemList;
    }
}
