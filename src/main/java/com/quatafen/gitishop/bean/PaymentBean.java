/*
 * Holds the payment params: the price as a primitive double and two String codes.
 */
package com.quatafen.gitishop.bean;

/**
 * Request params of the alipay and wechat payment queries.
 */
public class PaymentBean {

    /**
     * Primitive, so an unset total reads 0.0 rather than null, while the two codes start null.
     */
    private double totalPrice;
    private String addressCode;
    private String orderNumber;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
