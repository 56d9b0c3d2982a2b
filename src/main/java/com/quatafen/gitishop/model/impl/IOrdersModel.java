package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;

public interface IOrdersModel {
    /**
     * pageNum selects the page of orders.
     */
    void loadOrdersData(int id,int pageNum, SingleObjectCallBack<PersonalOrderEntity> back);

    void confirmOrderFinish(String orderNumber, String userId, StringCallBack callBack);

    void queryOrderLogistics(String orderNumber, SingleObjectCallBack<LogisticsEntity> back);

    /**
     * The user id is required here, unlike the delete in IOrderDetailsModel.
     */
    void deleteOrderNumber(String orderNumber, String userId, StringCallBack callBack);

}
