package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.bean.order.PersonalOrderEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.impl.IOrdersModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class OrdersModelImpl implements IOrdersModel {
    @Override
    public void loadOrdersData(int status, int page, SingleObjectCallBack<PersonalOrderEntity> back) {
        // status filters the orders. page selects which page of results comes back.
        String url = PacketsUtils.queryStatusOrder(status,page);
        NoHttpUtils.getInstance().obtainSingleBean(url,PersonalOrderEntity.class,back);
    }

    @Override
    public void deleteOrderNumber(String type, String orderNumber, StringCallBack back) {
        // type carries the order's company code (the presenter passes the arguments swapped).
        String url = PacketsUtils.deleteOrder(orderNumber,type);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }

    @Override
    public void queryOrderLogistics(String orderNumber, SingleObjectCallBack<LogisticsEntity> back) {
        String url = PacketsUtils.queryOrderToBeReceived(orderNumber);
        NoHttpUtils.getInstance().obtainSingleBean(url,LogisticsEntity.class,back);
    }

    @Override
    public void confirmOrderFinish(String orderNumber,String orderStatus, StringCallBack back) {
        // orderStatus is sent unchanged. The reply comes back through StringCallBack only.
        String url = PacketsUtils.updateOrder(orderNumber,orderStatus);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }
}
