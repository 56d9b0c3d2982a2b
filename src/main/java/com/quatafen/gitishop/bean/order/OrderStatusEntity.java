/*
 * Immutable pair of a status text and a time, set only in the constructor; there are no setters.
 */
package com.quatafen.gitishop.bean.order;

/**
 * One line of an order's status history.
 */
public class OrderStatusEntity {

    private String status;
    private long time;//毫秒

    public OrderStatusEntity(String status, long time) {
        this.status = status;
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
