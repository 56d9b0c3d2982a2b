/*
 * Screen that serves both new registration and forgot-password, picked by the "Type" extra. In
 * register mode the name and invite rows are shown; otherwise they are hidden. The screen also
 * sets up a countdown on the get-code text. The presenter is called for the verification code and
 * for the next step, and reads the inputs through the getters. skipToActivity then passes the
 * phone number, nickname, mode and, in register mode only, the invite code on to
 * SetPasswordActivity.
 */
package com.quatafen.gitishop.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.contract.RegisterContract;
import com.quatafen.gitishop.presenter.RegisterPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.CountDownTimerUtils;

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterContract.RegisterView, RegisterPresenter> implements RegisterContract.RegisterView, TextWatcher {
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.edt_register_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_register_name)
    EditText mEdtName;
    @BindView(R.id.tv_register_code)
    TextView mTvCode;
    @BindView(R.id.edt_register_verification)
    EditText mEdtCode;
    @BindView(R.id.edt_register_invite)
    EditText mEdtInvite;
    @BindView(R.id.btn_register_next)
    Button mBtnNext;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    /**
     * Created in initView and tied to mTvCode; getTimer hands it out, and onDestroy cancels it.
     */
    private CountDownTimerUtils timerUtils;
    /**
     * Holds the localized title passed in as "Type"; every mode check compares it with
     * getString(R.string.register).
     */
    private String type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        // The "Type" extra must be present, because the next line calls equals on it and would
        // throw on null.
        type = getIntent().getStringExtra("Type");
        // Hides the parent layouts, not just the edit texts, so any label or border inside each
        // row goes too.
        if (!type.equals(getString(R.string.register))) {
            ((ViewGroup) mEdtName.getParent()).setVisibility(View.GONE);
            ((ViewGroup) mEdtInvite.getParent()).setVisibility(View.GONE);
        }
        mTvTitle.setText(type);
        //初始化验证码工具类
        timerUtils = new CountDownTimerUtils(mTvCode, 60 * 1000L, 1000L);
        CommonUtils.setEditTextInhibitInputSpace(mEdtCode);
        CommonUtils.setEditTextInhibitInputSpace(mEdtPhone);
    }

    @Override
    protected void doSomething() {
        mPresenter.init();
        //添加输入框监听事件
        mEdtPhone.addTextChangedListener(this);
        mEdtCode.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.tv_register_code, R.id.btn_register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.tv_register_code:
                //获取验证码
                mPresenter.verifyCode();
                break;
            case R.id.btn_register_next:
                //判断当前是否为注册页面
                if (type.equals(getString(R.string.register))) {
                    mPresenter.register();
                } else {
                    //是否是忘记密码
                    mPresenter.register();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    /**
     * 输入框监听事件
     *
     * @param editable 文本
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are checked after trimming. A phone of "13800000000" with a code of "  "
        // trims the code to empty and keeps the transparent background. Only the background
        // changes; the button stays clickable either way.
        if (AppStringUtils.isNotEmpty(mEdtPhone.getText().toString().trim()) && AppStringUtils.isNotEmpty(mEdtCode.getText().toString().trim())) {
            mBtnNext.setBackgroundResource(R.drawable.bg_blue_20);
        } else {
            mBtnNext.setBackgroundResource(R.drawable.bg_blue_trans_20);
        }
    }

    /**
     * 跳转到设置密码界面
     */
    @Override
    public void skipToActivity(String inviteCode) {
        Bundle bundle = new Bundle();
        // In forgot-password mode no "InviteCode" is put, so SetPasswordActivity reads null for
        // it.
        if (type.equals(getString(R.string.register))) {
            bundle.putString("InviteCode", inviteCode);
            bundle.putString("Type", getString(R.string.register));
        } else {
            bundle.putString("Type", getString(R.string.forget_password));
        }
        bundle.putString("PhoneNo", mEdtPhone.getText().toString().trim());
        // The nickname is sent in both modes, even when its row is hidden.
        bundle.putString("nickName", mEdtName.getText().toString().trim());
        intentActivity(SetPasswordActivity.class, bundle, false);
    }

    /**
     * 获取手机号输入框
     *
     * @return 手机号输入框
     */
    @Override
    public EditText getEditPhone() {
        return mEdtPhone;
    }

    /**
     * 获取验证码输入框
     *
     * @return 验证码输入框
     */
    @Override
    public EditText getEditCode() {
        return mEdtCode;
    }

    /**
     * 获取邀请码输入框
     *
     * @return 邀请码输入框
     */
    @Override
    public EditText getEditInvite() {
        return mEdtInvite;
    }

    /**
     * 获取倒计时
     *
     * @return CountDownTimerUtils
     */
    @Override
    public CountDownTimerUtils getTimer() {
        return timerUtils;
    }

    /**
     * 获取当前界面类型
     *
     * @return 界面类型
     */
    @Override
    public String getViewType() {
        return type;
    }

    /**
     * 显示等待
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 隐藏等待布局
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 获取姓名输入框
     *
     * @return 姓名输入框
     */
    @Override
    public EditText getEditName() {
        return mEdtName;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops ticking once the screen is gone; timerUtils is
        // non-null only because initView created it.
        timerUtils.cancel();
    }
}
