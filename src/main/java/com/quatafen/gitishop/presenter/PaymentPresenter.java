/*
 * Runs the payment step: it asks the payment model for Alipay or WeChat order info and hands that
 * string to the view, then, once the view has the Alipay order info, runs the Alipay SDK's PayTask
 * with it. The view is registered with setPresenter in the constructor, tying the two together.
 */
package com.quatafen.gitishop.presenter;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.quatafen.gitishop.contract.PaymentContract;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.PaymentBottomModelImpl;
import com.quatafen.gitishop.model.impl.IPaymentBottomModel;

import java.util.Map;

public class PaymentPresenter implements PaymentContract.IPaymentPresenter {

    private PaymentContract.IPaymentView view;
    private IPaymentBottomModel model;

    public PaymentPresenter(PaymentContract.IPaymentView view) {
        this.view = view;
        model = new PaymentBottomModelImpl();
        this.view.setPresenter(this);
    }

    @Override
    public void alipay(double totalPrice, String orderNumber, String productNames) {
        // On success the message string is the order info itself, not display text; on failure it
        // is toasted.
        model.paymentToAlipay(totalPrice, orderNumber, productNames, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                if (isSucceed) {
                    view.getAlipayOrderInfo(message);
                } else {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void wechat(double totalPrice, String orderNumber, String productNames) {
        model.paymentToWeChat(totalPrice, orderNumber, productNames, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                if (isSucceed) {
                    view.getWechatOrderInfo(message);
                } else {
                    view.showToast(message);
                }
            }
        });
    }

    /**
     * context must be an Activity, since it is cast for PayTask. payV2 blocks until the payment
     * ends, so it runs on a new thread, and getAlipayInfo is called on that thread with the result
     * map.
     */
    @Override
    public void useAlipay(Context context, String orderInfo) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                view.getAlipayInfo(result);
            }
        };
        Thread payThread = new Thread(runnable);
        payThread.start();
    }
}
