/*
 * Groups one order with its context: the merchant as a SearchItemsInfoEntity, the OrderEntity, and
 * its OrderInfoEntity line items. All three are plain references, null until set, and the setter
 * stores the list as given.
 */
package com.quatafen.gitishop.bean.order;

import com.quatafen.gitishop.bean.merchant.SearchItemsInfoEntity;

import java.util.List;

public class OrderListEntity {

    private SearchItemsInfoEntity merchant;
    private OrderEntity order;
    private List<OrderInfoEntity> orderItemDtoList;

    public SearchItemsInfoEntity getMerchant() {
        return merchant;
    }

    public void setMerchant(SearchItemsInfoEntity merchant) {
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
