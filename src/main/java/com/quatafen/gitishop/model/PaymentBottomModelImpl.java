/*
 * Starts payments for an order. paymentToAlipay hands the URL from PacketsUtils.alipay to
 * NoHttpUtils. paymentToWeChat posts a JSON body to the server address itself and turns the
 * ResultBean in the reply into a StringCallBack call: true with the result data on "SUCCESS",
 * false with the result message otherwise.
 */
package com.quatafen.gitishop.model;

import android.util.Log;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.bean.common.ResultBean;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.impl.IPaymentBottomModel;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class PaymentBottomModelImpl implements IPaymentBottomModel {
    @Override
    public void paymentToAlipay(double amounts,String orderId, String orderNumber,StringCallBack back) {
        String url = PacketsUtils.alipay(amounts,orderId,orderNumber);
        // The Alipay reply is handled entirely inside NoHttpUtils.obtainMessageInfo.
        NoHttpUtils.getInstance().obtainMessageInfo(url,back);
    }

    @Override
    public void paymentToWeChat(double amounts,String orderId, String orderNumber,final StringCallBack callBack) {
        String info = PacketsUtils.wechat(amounts,orderId,orderNumber);
        // The request goes by POST to AppConstants.SRV_URL, with the text from PacketsUtils.wechat
        // as its JSON body.
        StringRequest stringRequest = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        //这里注意这样设置请求体数据
        stringRequest.setDefineRequestBodyForJson(info);
        KLog.i(SimpleClickListener.TAG," ~~~ "+info);
        AsyncRequestExecutor.INSTANCE.execute(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.i(SimpleClickListener.TAG," ### "+response.get());
                try {
                    // An empty body or a null ResultBean ends here without any callback, so the
                    // caller hears nothing.
                    if(AppStringUtils.isNotEmpty(response.get())){
                        ResultBean bean = PacketsUtils.parseResultMessage(response.get());
                        if (bean!=null){
                            // A null result code throws inside the try, and the catch only logs
                            // it, so again no callback runs.
                            if (bean.getResultCode().equals("SUCCESS")){
                                callBack.obtainMessage(true,bean.getResultData());
                            }else {
                                callBack.obtainMessage(false,bean.getResultMsg());
                            }
                        }
                    }
                }catch (Exception e){
                    Log.e(SimpleClickListener.TAG,"onSucceed: "+e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure always reports false with a fixed message, whatever the server
                // sent.
                callBack.obtainMessage(false,"网络请求失败，请检查网络");
                Log.e(SimpleClickListener.TAG,"onFailed: "+response.getException().toString());
            }
        });
    }
}
