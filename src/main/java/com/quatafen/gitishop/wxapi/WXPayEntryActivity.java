/*
 * Turns WeChat pay responses into the app's payment status screen. The activity is opened by the
 * WeChat SDK; both onCreate and onNewIntent pass the intent to the same IWXAPI, which calls back
 * onReq or onResp on this activity. Only pay responses start PayStatusActivity, with the outcome
 * as "isSucceed". A success is also posted on EventBus for other screens. The activity finishes
 * after every response, so it never stays on screen.
 */
package com.quatafen.gitishop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.PayStatusActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.event.OnPaySucceedEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent uses it as well, so a new intent arriving before onCreate
     * would fail with a null pointer.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up with the app's registered id before handleIntent, which reads the
        // response out of the intent and dispatches it to this handler.
        api = WXAPIFactory.createWXAPI(this, AppConstants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives its new intent here; setIntent keeps getIntent() consistent
        // with the response being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 为支付成功, PaymentBottomFragment 已存下订单号
            Intent intent = new Intent(this, PayStatusActivity.class);
            intent.putExtra("isSucceed", resp.errCode == BaseResp.ErrCode.ERR_OK);
            // On failure the status screen also gets the payment method's label; on success it is
            // left out and the event is posted instead.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new OnPaySucceedEvent());
            } else {
                intent.putExtra("paymentType", getString(R.string.wechat));
            }
            startActivity(intent);
        }
        // Runs for responses of every type, including ones that open no screen.
        finish();
    }
}
