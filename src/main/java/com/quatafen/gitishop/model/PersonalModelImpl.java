/*
 * Loads one OrderEntity from the URL that PacketsUtils.queryOrderNumberByStatus builds, passing it
 * and the callback to NoHttpUtils; it needs no arguments and stores nothing.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.order.OrderEntity;
import com.quatafen.gitishop.listener.ISingleModel;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class PersonalModelImpl implements ISingleModel<OrderEntity> {
    @Override
    public void loadData(SingleObjectCallBack<OrderEntity> back) {
        String url = PacketsUtils.queryOrderNumberByStatus();
        NoHttpUtils.getInstance().obtainSingleBean(url,OrderEntity.class,back);
    }
}
