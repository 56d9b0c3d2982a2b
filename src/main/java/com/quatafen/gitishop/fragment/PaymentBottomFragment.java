/*
 * Lets the user pick WeChat or Alipay for one order, then hands the order to the presenter and
 * reacts to what comes back. The choice lives in type and changes only through the two row clicks.
 * For Alipay, getAlipayOrderInfo passes the presenter's order string back to useAlipay.
 * getAlipayInfo then routes the result map through mHandler, which opens PayStatusActivity and, on
 * success, posts OnPaySucceedEvent. For WeChat, getWechatOrderInfo builds a PayReq from the
 * returned JSON and sends it to the WeChat app.
 */
package com.quatafen.gitishop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.order.PayStatusActivity;
import com.quatafen.gitishop.bean.pay.PayResult;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.PaymentContract;
import com.quatafen.gitishop.event.OnPaySucceedEvent;
import com.quatafen.gitishop.presenter.PaymentPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet for paying one order with WeChat or Alipay. The amount, order number and address
 * code are set only through newInstance, which keeps them in the arguments.
 */
public class PaymentBottomFragment extends BottomSheetDialogFragment implements PaymentContract.IPaymentView {

    @BindView(R.id.iv_payment_sheet_wechat_select)
    ImageView mIvWechatSelect;
    @BindView(R.id.rl_payment_sheet_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.iv_payment_sheet_alipay_select)
    ImageView mIvAlipaySelect;
    @BindView(R.id.rl_payment_sheet_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.btn_payment_sheet_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_payment_sheet_determine)
    Button mBtnDetermine;

    /**
     * Copied from the arguments in onCreate. orderNumber is also written to AppConstants before a
     * WeChat request and after a failed Alipay one.
     */
    private String orderNumber;
    private String addressCode;
    private double totalPrice;

    private static final int SDK_PAY_FLAG = 1;

    Unbinder unbinder;

    /**
     * 0 selects WeChat (the default) and 1 selects Alipay; the determine button reads it.
     */
    private int type = 0;

    private PaymentContract.IPaymentPresenter mPresenter;
    private OnPayResultListener mOnPayResultListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A sheet closed before the answer has no screen to show it on.
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj must be the Map passed to getAlipayInfo; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success this opens the status screen and posts OnPaySucceedEvent,
                        // which OrderFragment answers with a refresh.
                        Intent intent = new Intent(getActivity(), PayStatusActivity.class);
                        intent.putExtra("isSucceed", true);
                        startActivity(intent);
                        EventBus.getDefault().post(new OnPaySucceedEvent());
                    } else {
                        Intent intent = new Intent(getActivity(), PayStatusActivity.class);
                        intent.putExtra("isSucceed", false);
                        intent.putExtra("paymentType", getString(R.string.alipay));
                        // The order number is stored before the failure screen opens, so later
                        // readers of AppConstants see this order.
                        AppConstants.getInstance().setOrderNumber(orderNumber);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnPayResultListener {
        void onPayListener(boolean isPaySucceed);
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        mOnPayResultListener = onPayResultListener;
    }

    public static PaymentBottomFragment newInstance(double totalPrice, String orderNumber, String addressCode) {
        PaymentBottomFragment paymentBottomFragment = new PaymentBottomFragment();
        Bundle args = new Bundle();
        args.putString("orderNumber", orderNumber);
        args.putString("addressCode", addressCode);
        args.putDouble("totalPrice", totalPrice);
        paymentBottomFragment.setArguments(args);
        return paymentBottomFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, so a sheet that the system recreates keeps its order and gets a presenter.
        orderNumber = getArguments().getString("orderNumber");
        addressCode = getArguments().getString("addressCode");
        totalPrice = getArguments().getDouble("totalPrice");
        if (mPresenter == null) {
            // The object is not stored here; mPresenter is set only through setPresenter.
            new PaymentPresenter(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView; a second unbind on the same binder
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_payment_sheet_wechat, R.id.rl_payment_sheet_alipay, R.id.btn_payment_sheet_cancel, R.id.btn_payment_sheet_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_payment_sheet_wechat:
                // Tapping the row that is already chosen returns early and changes nothing.
                if (type == 0) {
                    return;
                }
                type = 0;
                // The check marks are swapped only when the chosen one is hidden, so at most one
                // mark shows.
                if (mIvWechatSelect.getVisibility() == View.GONE) {
                    mIvAlipaySelect.setVisibility(View.GONE);
                    mIvWechatSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_payment_sheet_alipay:
                if (type == 1) {
                    return;
                }
                type = 1;
                if (mIvAlipaySelect.getVisibility() == View.GONE) {
                    mIvWechatSelect.setVisibility(View.GONE);
                    mIvAlipaySelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_payment_sheet_cancel:
                dismiss();
                break;
            case R.id.btn_payment_sheet_determine:
                // The amount is scaled by 100 before sending, so 12.5 goes out as 1250.0. The
                // sheet stays open, and each tap sends a new request.
                if (type == 1) {
                    mPresenter.alipay(totalPrice * 100, orderNumber, addressCode);
                } else {
                    mPresenter.wechat(totalPrice * 100, orderNumber, addressCode);
                }
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void getAlipayOrderInfo(String orderInfo) {
        // Passes the presenter's order string straight back to useAlipay together with the hosting
        // activity.
        mPresenter.useAlipay(getActivity(), orderInfo);
    }

    @Override
    public void getWechatOrderInfo(String orderInfo) {
        try {

            // Stored before sending, because nothing later in this sheet sees the WeChat outcome.
            AppConstants.getInstance().setOrderNumber(orderNumber);

            // 微信支付
            JSONObject json = new JSONObject(orderInfo);
            // 微信支付AppID
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            // Each field comes from the server JSON under its lower-case key. A missing key throws
            // JSONException, which the catch only prints, and no request is sent.
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("package");
            request.sign = json.getString("sign");
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAlipayInfo(Map<String, String> data) {
        // Wraps the result in an SDK_PAY_FLAG message so handleMessage processes it on mHandler's
        // thread and checks isAdded there.
        Message message = new Message();
        message.what = SDK_PAY_FLAG;
        message.obj = data;
        mHandler.sendMessage(message);
    }

    @Override
    public void setPresenter(PaymentContract.IPaymentPresenter presenter) {
        mPresenter = presenter;
    }
}
