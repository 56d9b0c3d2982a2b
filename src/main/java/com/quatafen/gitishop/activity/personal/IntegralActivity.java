/*
 * Displays a text description loaded by the presenter and lets the user phone the number that
 * comes with it. doSomething asks IntegralPresenter to load data, which returns through
 * getIntegralDataSucceed and is cached in mEntity. The phone button opens a DialDialog. On
 * confirmation it requests CALL_PHONE through RxPermissions before starting a direct call to
 * mEntity's number. The back icon just removes the activity.
 */
package com.quatafen.gitishop.activity.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.order.IntegralEntity;
import com.quatafen.gitishop.contract.IntegralContract;
import com.quatafen.gitishop.dialog.DialDialog;
import com.quatafen.gitishop.presenter.IntegralPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @des:       积分兑换界面
 */

public class IntegralActivity extends BaseActivity<IntegralContract.IIntegralView, IntegralPresenter> implements IntegralContract.IIntegralView {


    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_invite_exchange)
    ImageView mIvInvite;
    @BindView(R.id.tv_invite_content)
    TextView mTvContent;
    @BindView(R.id.btn_invite_phone)
    Button mBtnPhone;

    /**
     * Stays null until getIntegralDataSucceed delivers data. The phone button reads its phone
     * number, and does nothing while this is null.
     */
    private IntegralEntity mEntity;
    /**
     * Created in initView with this activity and used only after the dial dialog is confirmed.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_integral);
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        mTvTitle.setText(R.string.redeem);
        // Lets a long description scroll inside the text view instead of being cut off.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void doSomething() {
        mPresenter.loadIntegralData();
    }

    @OnClick({R.id.iv_toolbar_left, R.id.btn_invite_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.btn_invite_phone:
                // No hotline to dial until the integral data has loaded.
                if (mEntity == null) {
                    break;
                }
                DialDialog dialog = new DialDialog(IntegralActivity.this, mEntity.getPhone());
                dialog.showDialog().setListener(new DialDialog.ButtonDetermineListener() {
                    @Override
                    public void determine() {
                        // The permission request runs only after the user confirms the dialog. A
                        // refusal shows a toast asking for the permission instead of calling.
                        rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Observer<Boolean>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void onNext(Boolean granted) {
                                        if (granted) {
                                            // ACTION_CALL dials straight away rather than opening
                                            // the dialer, so it sits in the granted branch. The
                                            // number is read from mEntity again at this moment.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                                    .parse("tel:" + mEntity.getPhone()));
                                            startActivity(intent);
                                        } else {
                                            IntegralActivity.this.showToast("请授予权限");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
                break;
        }
    }

    @Override
    public void getIntegralDataSucceed(IntegralEntity entity) {
        // Stored even when null, which keeps the phone button inert. A null or empty description
        // leaves the text view's current content unchanged.
        this.mEntity = entity;
        if (entity != null) {
            if (AppStringUtils.isNotEmpty(this.mEntity.getDescription())) {
                mTvContent.setText(this.mEntity.getDescription());
            }
        }
    }
}
