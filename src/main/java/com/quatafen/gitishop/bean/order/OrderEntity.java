/*
 * Plain data holder of five ints: four order counts split by status and a points figure, each 0
 * until set.
 */
package com.quatafen.gitishop.bean.order;

/**
 * Order counts by status, and the user's points.
 */
public class OrderEntity {

    /**
     * The four counts are independent; nothing here sums them or keeps them from going negative.
     */
    private int payment;//待付款
    private int delivery;//待发货
    private int collect;//待收货
    private int completed;//已完成
    /**
     * score is kept apart from the counts and is never derived from them here.
     */
    private int score;//积分

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
