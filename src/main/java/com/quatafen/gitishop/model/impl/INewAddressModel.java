/*
 * Declares loading area data for a new address; the implementation receives a Context along with
 * the callback.
 */
package com.quatafen.gitishop.model.impl;

import android.content.Context;

import com.quatafen.gitishop.bean.area.AreaResultEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;

public interface INewAddressModel {
    void loadNewAddressData(Context context, MultipleObjectCallBack<AreaResultEntity> back);
}
