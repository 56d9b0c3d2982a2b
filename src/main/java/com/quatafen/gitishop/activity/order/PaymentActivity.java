/*
 * Sets up the payment screen: it inflates activity_payment, sets the toolbar title, and closes
 * itself when the toolbar's left icon is tapped. It supplies no presenter to BaseActivity.
 */
package com.quatafen.gitishop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_payment_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_payment_list)
    TextView mTvList;
    @BindView(R.id.tv_payment_method)
    TextView mTvMethod;
    @BindView(R.id.tv_payment_price)
    TextView mTvPrice;
    @BindView(R.id.btn_payment_confirm)
    Button mBtnConfirm;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.payment);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void doSomething() {

    }


    @OnClick({R.id.iv_toolbar_left, R.id.btn_payment_confirm})
    public void onViewClicked(View view) {
        // Both bound ids share this handler and are told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // Removes this screen through the shared AppActivityUtils instance.
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.btn_payment_confirm:
                break;
        }
    }
}
