/*
 * Screen for entering and repeating a password, used to finish registration or to reset a
 * forgotten password. The mode comes from the "Type" extra. The forget-password mode hides the
 * agreement row and labels the button "complete"; the other mode shows the row and labels it
 * "register". The next button calls the presenter for the chosen mode. The getters hand out the
 * password fields, phone number, device id and agreement checkbox. skipToActivity shows a toast
 * for the mode and opens LoginActivity.
 */
package com.quatafen.gitishop.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.contract.SetPasswordContract;
import com.quatafen.gitishop.presenter.SetPasswordPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.DeviceUtils;

/**
 * 设置密码界面（注册与忘记密码）
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordContract.ISetPasswordView, SetPasswordPresenter> implements SetPasswordContract.ISetPasswordView, TextWatcher {
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.edt_password_first)
    EditText mEdtPwdFirst;
    @BindView(R.id.edt_password_repeated)
    EditText mEdtPwdRepeat;
    @BindView(R.id.btn_password_next)
    Button mBtnNext;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.cb_password_registration)
    CheckBox mCbAgree;
    @BindView(R.id.tv_password_registration)
    TextView mTvAgree;
    @BindView(R.id.ll_password_registration)
    LinearLayout mLayoutAgree;
    /**
     * All four come from the intent extras in initView; mInviteCode is null in forget-password
     * mode, since RegisterActivity does not put it then.
     */
    private String mType;
    private String mInviteCode;
    private String nickName;
    private String mPhoneNo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    protected SetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("Type");
        mPhoneNo = intent.getStringExtra("PhoneNo");
        mInviteCode = intent.getStringExtra("InviteCode");
        nickName = intent.getStringExtra("nickName");
        mTvTitle.setText(R.string.setting_password);
        // "Type" must be present, because equals is called on it. Any value other than the
        // forget-password string, including the register string, takes the register branch.
        if (mType.equals(getString(R.string.forget_password))) {
            // Only VISIBLE and GONE are tested, so an agreement row that starts INVISIBLE is left
            // as it is in both branches.
            if (mLayoutAgree.getVisibility() == View.VISIBLE) {
                mLayoutAgree.setVisibility(View.GONE);
            }
            mBtnNext.setText(R.string.complete);
        } else {
            if (mLayoutAgree.getVisibility() == View.GONE) {
                mLayoutAgree.setVisibility(View.VISIBLE);
            }
            mBtnNext.setText(R.string.register);
        }
        CommonUtils.setEditTextInhibitInputSymbol(mEdtPwdFirst);
        CommonUtils.setEditTextInhibitInputSymbol(mEdtPwdRepeat);
    }

    @Override
    protected void doSomething() {
        mPresenter.init();
        //添加输入框监听事件
        mEdtPwdFirst.addTextChangedListener(this);
        mEdtPwdRepeat.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.btn_password_next, R.id.tv_password_registration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.btn_password_next:
                // Forget-password mode sets the new password. Register mode passes on the invite
                // code and nickname carried over from RegisterActivity.
                if (mType.equals(getString(R.string.forget_password))) {
                    mPresenter.setPassword();
                } else {
                    mPresenter.register(mInviteCode, nickName);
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

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields must be non-empty after trimming for the solid background. For example,
        // "abc123" and "" gives the transparent one. The button stays clickable either way.
        if (AppStringUtils.isNotEmpty(mEdtPwdFirst.getText().toString().trim()) && AppStringUtils.isNotEmpty(mEdtPwdRepeat.getText().toString().trim())) {
            mBtnNext.setBackgroundResource(R.drawable.bg_blue_20);
        } else {
            mBtnNext.setBackgroundResource(R.drawable.bg_blue_trans_20);
        }
    }

    /**
     * 注册成功/设置密码成功后跳转到登录界面
     */
    @Override
    public void skipToActivity() {
        // Picks the toast for the mode ("password changed" or "registered") before opening
        // LoginActivity.
        showToast(mType.equals(getString(R.string.forget_password)) ? "密码修改成功" : "注册成功");
        intentActivity(LoginActivity.class, true);
    }

    /**
     * 获取密码
     *
     * @return 密码输入框
     */
    @Override
    public EditText getEditPwd() {
        return mEdtPwdFirst;
    }

    /**
     * 重复输入的密码
     *
     * @return 重复密码输入框
     */
    @Override
    public EditText getEditPwdRepeat() {
        return mEdtPwdRepeat;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    @Override
    public String getUniqueID() {
        return DeviceUtils.getUniqueId(this);
    }

    /**
     * 获取手机号
     *
     * @return 手机号
     */
    @Override
    public String getPhoneNo() {
        // Holds the trimmed phone text that RegisterActivity passed as "PhoneNo".
        return mPhoneNo;
    }

    /**
     * 获取用户是否同意协议的checkbox
     *
     * @return checkbox
     */
    @Override
    public CheckBox getCheckBox() {
        // Returns the checkbox itself rather than its state, so whoever calls this reads whether
        // it is checked at that moment.
        return mCbAgree;
    }
}
