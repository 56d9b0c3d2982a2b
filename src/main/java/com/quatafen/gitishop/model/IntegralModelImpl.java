/*
 * Loads the score settings as one IntegralEntity by passing the query URL, the bean class and the
 * callback to NoHttpUtils; the model keeps no state.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.order.IntegralEntity;
import com.quatafen.gitishop.listener.ISingleModel;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class IntegralModelImpl implements ISingleModel<IntegralEntity> {

    @Override
    public void loadData(SingleObjectCallBack<IntegralEntity> back) {
        String url = PacketsUtils.queryScoreSetting();
        NoHttpUtils.getInstance().obtainSingleBean(url,IntegralEntity.class,back);
    }
}
