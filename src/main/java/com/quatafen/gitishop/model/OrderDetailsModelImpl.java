/*
 * Order actions for the order-detail screen: cancel, delete, confirm receipt and logistics lookup.
 * Each method builds a URL with PacketsUtils and passes it with the callback to NoHttpUtils; no
 * state is kept between calls.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.impl.IOrderDetailsModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class OrderDetailsModelImpl implements IOrderDetailsModel {
    @Override
    public void cancelOrderNumber(String orderNumber, StringCallBack back) {
        // Reuses deleteOrder with the fixed text "cancel" in the slot where deleteOrderNumber
        // passes a company code.
        String url = PacketsUtils.deleteOrder(orderNumber,"cancel");
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }

    @Override
    public void deleteOrderNumber(String orderNumber, String companyCode, StringCallBack back) {
        // Cancel and delete share one endpoint; the server picks by the order's status.
        String url = PacketsUtils.deleteOrder(orderNumber,companyCode);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }

    @Override
    public void queryOrderLogistics(String orderNumber, SingleObjectCallBack<LogisticsEntity> back) {
        // The logistics reply is bound to LogisticsEntity, while the other actions here return
        // only a message.
        String url = PacketsUtils.queryOrderToBeReceived(orderNumber);
        NoHttpUtils.getInstance().obtainSingleBean(url,LogisticsEntity.class,back);
    }

    @Override
    public void confirmOrderFinish(String orderNumber,String companyCode, StringCallBack back) {
        // companyCode is sent unchanged with the order number. The reply is only a message.
        String url = PacketsUtils.updateOrder(orderNumber,companyCode);
        NoHttpUtils.getInstance().obtainMessage(url,back);
    }
}
