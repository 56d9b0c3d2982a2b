/*
 * Loads the user's shipping addresses for an order confirmation screen. It uses an
 * IConfirmOrderModel built in the constructor and shows a loading dialog while the request runs.
 * The address list or the failure message then goes to the view that BasePresenter supplies.
 */
package com.quatafen.gitishop.presenter;

import android.content.Context;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.personal.ShippingAddressEntity;
import com.quatafen.gitishop.contract.ConfirmOrderContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.model.ConfirmOrderModelImpl;
import com.quatafen.gitishop.model.impl.IConfirmOrderModel;

import java.util.List;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.IConfirmOrderView> implements ConfirmOrderContract.IConfirmOrderPresenter {

    private IConfirmOrderModel model;

    public ConfirmOrderPresenter() {
        model = new ConfirmOrderModelImpl();
    }

    @Override
    public void init() {

    }

    /**
     * Both callbacks hide the loading dialog before reporting, so the dialog opened here closes on
     * success and on failure alike. A failure reaches the user only as a toast of the model's
     * message.
     */
    @Override
    public void obtain(Context context) {
        getView().showLoadingDialog();
        model.loadShippingAddressData(new MultipleObjectCallBack<ShippingAddressEntity>() {
            @Override
            public void succeed(List<ShippingAddressEntity> entities, String message) {
                getView().hideLoadingDialog();
                getView().getShippingAddress(entities);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
                getView().showToast(message);
            }
        });
    }

    @Override
    public void confirm(ShippingAddressEntity entity) {

    }

}
