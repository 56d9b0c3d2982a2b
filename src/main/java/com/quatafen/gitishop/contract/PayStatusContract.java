/*
 * Pairs cancel calls by order id for WeChat and Alipay with a single cancelSucceed callback shared
 * by both.
 */
package com.quatafen.gitishop.contract;

public class PayStatusContract {

    public interface IPayStatusView {
        void cancelSucceed();
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IPayStatusPresenter {
        void cancelWeChat(String orderId);
        void cancelAlipay(String orderId);
    }
}
