/*
 * Order-list operations: loads a page of orders for one status and runs delete, confirm-receipt
 * and logistics requests. Each method turns its arguments into a URL with PacketsUtils and hands
 * it, with the callback, to NoHttpUtils; nothing is stored. The last three methods build the same
 * URLs as OrderDetailsModelImpl.
 */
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
        // status and page go to PacketsUtils in the same order, and the reply is bound to
        // PersonalOrderEntity.
        String url = PacketsUtils.queryStatusOrder(status,page);
        NoHttpUtils.getInstance().obtainSingleBean(url,PersonalOrderEntity.class,back);
    }

    @Override
    public void deleteOrderNumber(String companyCode, String orderNumber, StringCallBack back) {
        // companyCode comes first here, the reverse of PacketsUtils.deleteOrder.
        String url = PacketsUtils.deleteOrder(orderNumber,companyCode);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }

    @Override
    public void queryOrderLogistics(String orderNumber, SingleObjectCallBack<LogisticsEntity> back) {
        String url = PacketsUtils.queryOrderToBeReceived(orderNumber);
        // Same request as OrderDetailsModelImpl.queryOrderLogistics.
        NoHttpUtils.getInstance().obtainSingleBean(url,LogisticsEntity.class,back);
    }

    @Override
    public void confirmOrderFinish(String orderNumber,String companyCode, StringCallBack back) {
        // companyCode is sent unchanged. The reply comes back through StringCallBack only.
        String url = PacketsUtils.updateOrder(orderNumber,companyCode);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }
}
