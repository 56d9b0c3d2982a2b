/*
 * Shows the result of a payment based on the boolean extra isSucceed, and on failure asks the
 * presenter to cancel the order through the channel named in the extra paymentType. The order
 * number comes from the shared AppConstants singleton, not from the intent. Tapping the right-hand
 * text view closes the screen, and when the payment succeeded it first opens the orders list.
 */
package com.quatafen.gitishop.activity.order;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.PayStatusContract;
import com.quatafen.gitishop.presenter.PayStatusPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;

public class PayStatusActivity extends BaseActivity<PayStatusContract.IPayStatusView, PayStatusPresenter> implements PayStatusContract.IPayStatusView {


    @BindView(R.id.iv_pay_status_pic)
    ImageView mIvPicture;
    @BindView(R.id.tv_pay_status_message)
    TextView mTvMessage;
    @BindView(R.id.tv_pay_status_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_status_right)
    TextView mTvRight;


    /**
     * Set once in initView and read on click, so the click action matches the result shown on
     * screen.
     */
    private boolean mIsSucceed;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_status);
    }

    @Override
    protected PayStatusPresenter createPresenter() {
        return new PayStatusPresenter();
    }

    @Override
    protected void initView() {
        // A missing extra counts as a failed payment.
        mIsSucceed = getIntent().getBooleanExtra("isSucceed", false);
        String paymentType = getIntent().getStringExtra("paymentType");
        String orderNumber = AppConstants.getInstance().getOrderNumber();
        if (mIsSucceed) {
            mTvTitle.setText(R.string.pay_succeed);
            mIvPicture.setImageResource(R.mipmap.bg_pay_succeed);
            mTvMessage.setText(R.string.congratulations);
        } else {
            mTvTitle.setText(R.string.pay_failed);
            mIvPicture.setImageResource(R.mipmap.bg_pay_failed);
            mTvMessage.setText(R.string.pay_failed);
            // The channel is matched against localized string resources; a value that matches
            // neither leaves the order without a cancel call.
            if (paymentType.equals(getString(R.string.wechat))) {
                mPresenter.cancelWeChat(orderNumber);
            } else if (paymentType.equals(getString(R.string.alipay))) {
                mPresenter.cancelAlipay(orderNumber);
            }
        }
    }

    @Override
    protected void doSomething() {

    }


    @OnClick(R.id.tv_pay_status_right)
    public void onViewClicked() {
        if (mIsSucceed) {
            Intent intent = new Intent(this, PersonalOrdersActivity.class);
            // Passes 1 as OrderStatus to PersonalOrdersActivity; what 1 selects is decided there.
            intent.putExtra("OrderStatus", 1);
            startActivity(intent);
        }
        // Runs on both paths, so the screen always closes after the tap.
        AppActivityUtils.getInstance().removeActivity(this);
    }

    @Override
    public void cancelSucceed() {

    }
}
