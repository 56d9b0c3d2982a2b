/*
 * Declares the order-list operations: paged loading by status, confirming an order finished,
 * querying its logistics and deleting it, with results on bean or string callbacks.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;

public interface IOrdersModel {
    void loadOrdersData(int status,int pageNum, SingleObjectCallBack<PersonalOrderEntity> back);

    /**
     * Takes the order number before the company code.
     */
    void confirmOrderFinish(String orderNumber, String companyCode, StringCallBack callBack);

    void queryOrderLogistics(String orderNumber, SingleObjectCallBack<LogisticsEntity> back);

    /**
     * The company code comes first here, unlike the delete in IOrderDetailsModel.
     */
    void deleteOrderNumber(String companyCode, String orderNumber, StringCallBack callBack);

}
