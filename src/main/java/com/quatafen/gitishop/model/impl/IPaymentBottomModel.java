/*
 * Declares starting a WeChat or Alipay payment from a cost, order id and product name, with the
 * outcome reported as a string.
 */
package com.quatafen.gitishop.model.impl;

import com.quatafen.gitishop.listener.StringCallBack;

public interface IPaymentBottomModel {
        void paymentToWeChat(double orderCost, String orderId, String productName, StringCallBack callBack);

        void paymentToAlipay(double orderCost, String orderId, String productName,StringCallBack callBack);
}
