/*
 * Pairs a payment presenter with a view. The presenter requests order info by amount, type and
 * order number for WeChat or Alipay, and starts Alipay with a Context and an order string. The
 * view receives the WeChat order string, an Alipay order string and an Alipay result map.
 */
package com.quatafen.gitishop.contract;

import android.content.Context;

import com.quatafen.gitishop.base.BaseView;

import java.util.Map;

public class PaymentContract {

    public interface IPaymentView extends BaseView<IPaymentPresenter> {
        void getWechatOrderInfo(String wechatOrderInfo);
        void getAlipayInfo(Map<String, String> map);
        void getAlipayOrderInfo(String alipayOrderInfo);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IPaymentPresenter {
        void wechat(double amount,String type,String orderNumber);
        void alipay(double amount,String type,String orderNumber);
        void useAlipay(Context context, String orderInfo);
    }
}
