package com.quatafen.gitishop.bean.order;

import com.quatafen.gitishop.bean.merchant.ShopsInfoEntity;

import java.util.List;

/**
 * One order as listed, grouping merchant, order header and item lines. Each part is set
 * independently and may be null, including orderItemDtoList, so check before iterating.
 */
public class OrderListEntity {

    private ShopsInfoEntity merchant;
    private OrderEntity order;
    private List<OrderInfoEntity> orderItemDtoList;

    public ShopsInfoEntity getMerchant() {
        return merchant;
    }

    public void setMerchant(ShopsInfoEntity merchant) {
        this.merchant = merchant;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public List<OrderInfoEntity> getOrderItemDtoList() {
        return orderItemDtoList;
    }

    public void setOrderItemDtoList(List<OrderInfoEntity> orderItemDtoList) {
        this.orderItemDtoList = orderItemDtoList;
    }
}
