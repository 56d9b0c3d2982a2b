package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;

public interface IOrderDetailsModel {

    void queryOrderLogistics(String number, SingleObjectCallBack<LogisticsEntity> back);

    /**
     * Needs both the order number and the order's company code.
     */
    void confirmOrderFinish(String orderNumber, String companyCode, StringCallBack callBack);

    /**
     * Takes the order number and the order's company code, as IOrdersModel's delete does.
     */
    void deleteOrderNumber(String orderNumber, String companyCode, StringCallBack callBack);

    void cancelOrderNumber(String orderNumber, StringCallBack callBack);

}
