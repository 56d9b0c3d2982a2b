/*
 * Declares loading one user's account information by user id, delivered as a UserInfoEntity.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.listener.SingleObjectCallBack;

public interface IPersonalAccountModel {
    void loadPersonalAccountData(String userId, SingleObjectCallBack<UserInfoEntity> back);
}
