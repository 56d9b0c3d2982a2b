/*
 * Loads the user's account info as one UserInfoEntity; here the caller supplies the full URL,
 * which goes unchanged to NoHttpUtils.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IPersonalAccountModel;
import com.quatafen.gitishop.utils.NoHttpUtils;

public class PersonalAccountModelImpl implements IPersonalAccountModel {
    @Override
    public void loadPersonalAccountData(String url, SingleObjectCallBack<UserInfoEntity> back) {
        NoHttpUtils.getInstance().obtainSingleBean(url, UserInfoEntity.class, back);
    }
}
