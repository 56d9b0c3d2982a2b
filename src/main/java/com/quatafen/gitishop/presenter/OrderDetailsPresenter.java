/*
 * Drives an order's detail screen: each action shows the view's loading dialog, sends a request
 * through the order model or the shared NoHttp helper, and in the callback hides the dialog before
 * reporting the result. Results reach the view as toasts or as dedicated callbacks such as
 * cancelOrderSucceed, confirmOrderSucceed and displayLogistics. The view comes from
 * BasePresenter's getView, so it must be attached before any action runs. The only state kept here
 * is the model instance.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.order.LogisticsEntity;
import com.quatafen.gitishop.contract.OrderDetailsContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.OrderDetailsModelImpl;
import com.quatafen.gitishop.model.impl.IOrderDetailsModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.IOrderDetailsView>
        implements OrderDetailsContract.IOrderDetailsPresenter {

    /**
     * Created with the presenter and reused for every model request it sends.
     */
    private IOrderDetailsModel model = new OrderDetailsModelImpl();

    @Override
    public void init() {

    }

    @Override
    public void deleteOrder(String orderNumber, String companyCode) {
        getView().showLoadingDialog();
        // The dialog is hidden first in the callback so it closes on both outcomes; the server's
        // message is toasted either way, and success also calls cancelOrderSucceed with the fixed
        // argument 1.
        model.deleteOrderNumber(orderNumber, companyCode, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                getView().hideLoadingDialog();
                if (isSucceed) {
                    getView().showToast(message);
                    getView().cancelOrderSucceed(1);
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void cancelOrder(String orderNumber, String companyCode) {
        getView().showLoadingDialog();
        // Unlike deleteOrder, this builds the request packet here and sends it through the
        // NoHttpUtils singleton instead of the model; the result handling is the same.
        String packet = PacketsUtils.deleteOrder(orderNumber, companyCode);
        NoHttpUtils.getInstance().obtainMessage(packet, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                getView().hideLoadingDialog();
                if (isSucceed) {
                    getView().showToast(message);
                    getView().cancelOrderSucceed(1);
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void confirmReceipt(String orderNumber, String companyCode) {
        getView().showLoadingDialog();
        model.confirmOrderFinish(orderNumber, companyCode, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                getView().hideLoadingDialog();
                // Success shows no toast; the view's confirmOrderSucceed callback is the only
                // feedback.
                if (isSucceed) {
                    getView().confirmOrderSucceed();
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void viewLogistics(String orderNumber) {
        getView().showLoadingDialog();
        model.queryOrderLogistics(orderNumber, new SingleObjectCallBack<LogisticsEntity>() {
            @Override
            public void succeed(LogisticsEntity bean, String message) {
                getView().hideLoadingDialog();
                // The entity from a successful lookup is read without a null check, so the model
                // has to supply one on success.
                getView().displayLogistics(bean.getLogisticsCompany(),
                        bean.getLogisticsNumber());
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
                getView().showToast(message);
            }
        });
    }

    @Override
    public void remindShipment(String orderNumber) {

    }

    @Override
    public void payment(String orderNumber) {

    }
}
