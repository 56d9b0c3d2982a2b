/*
 * Cancels a pending payment for an order, by Alipay or WeChat, and tells the view through
 * cancelSucceed when the server agrees. The Alipay path goes through the shared NoHttpUtils
 * helper, while the WeChat path builds its own NoHttp POST to AppConstants.PAY_URL_CANCEL and
 * parses the reply itself. Neither path shows a loading dialog.
 */
package com.quatafen.gitishop.presenter;

import android.util.Log;

import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.common.ResultBean;
import com.quatafen.gitishop.contract.PayStatusContract;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class PayStatusPresenter extends BasePresenter<PayStatusContract.IPayStatusView>
        implements PayStatusContract.IPayStatusPresenter {

    private static final String TAG = "JJPayStatusPresenter";

    @Override
    public void init() {

    }

    @Override
    public void cancelAlipay(String orderNumber) {
        String packet = PacketsUtils.alipayCancel(orderNumber);
        // Only success reaches the view; a failed Alipay cancel produces no toast or callback.
        NoHttpUtils.getInstance().obtainMessage(packet, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                if (isSucceed) {
                    getView().cancelSucceed();
                }
            }
        });
    }

    @Override
    public void cancelWeChat(String orderNumber) {
        String packet = PacketsUtils.wechatCancel(orderNumber);
        StringRequest request = new StringRequest(AppConstants.PAY_URL_CANCEL,
                RequestMethod.POST);
        // The packet is sent as the raw JSON request body, not as form parameters.
        request.setDefineRequestBodyForJson(packet);
        KLog.i(TAG, " ~~~ " + packet);

        // Runs asynchronously through NoHttp's executor; the listener below receives the response
        // later.
        AsyncRequestExecutor.INSTANCE.execute(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.i(TAG, " ### " + response.get());
                try {
                    // An empty body is ignored; otherwise cancelSucceed fires only when the parsed
                    // result code is exactly SUCCESS, and any exception from parsing or from a
                    // null result code is logged instead of thrown.
                    if (AppStringUtils.isNotEmpty(response.get())) {
                        ResultBean bean = PacketsUtils.parseResultMessage(response.get());
                        if (bean != null && bean.getResultCode().equals("SUCCESS")) {
                            getView().cancelSucceed();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onSucceed: " + e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure shows a fixed network-error toast and logs the response's
                // exception.
                getView().showToast("网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }
}
