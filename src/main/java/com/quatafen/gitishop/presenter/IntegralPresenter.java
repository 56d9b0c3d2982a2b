/*
 * Loads the user's integral data through an ISingleModel built in the constructor. A loading
 * dialog is shown during the request, and the entity or a toast message is passed to the view.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.order.IntegralEntity;
import com.quatafen.gitishop.contract.IntegralContract;
import com.quatafen.gitishop.listener.ISingleModel;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.IntegralModelImpl;

public class IntegralPresenter extends BasePresenter<IntegralContract.IIntegralView>
        implements IntegralContract.IIntegralPresenter {

    private ISingleModel<IntegralEntity> model;

    public IntegralPresenter() {
        this.model = new IntegralModelImpl();
    }

    @Override
    public void init() {

    }

    /**
     * Both callbacks close the dialog first, so it does not stay open after either result. A
     * failure reaches the user only as a toast of the model's message.
     */
    @Override
    public void loadIntegralData() {
        getView().showLoadingDialog();
        model.loadData(new SingleObjectCallBack<IntegralEntity>() {
            @Override
            public void succeed(IntegralEntity entity, String message) {
                getView().hideLoadingDialog();
                getView().getIntegralDataSucceed(entity);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
                getView().showToast(message);
            }
        });
    }
}
