/*
 * Login screen that fills the account field from a stored mobile number, sends the login,
 * register, forgot-password and back clicks to their targets, and records the logged-in user.
 * Clicking login calls the presenter. The contract methods below hand out the account and password
 * fields and the device id, store a returned UserInfoEntity, and open the main screen. The
 * "UserInfo" preference written by setLoginEntity is also what decides where the toolbar back
 * button goes.
 */
package com.quatafen.gitishop.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.LoginContract;
import com.quatafen.gitishop.presenter.LoginPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.DeviceUtils;
import com.quatafen.gitishop.utils.MUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginContract.ILoginContractView, LoginPresenter> implements LoginContract.ILoginContractView {
    @BindView(R.id.tv_login_forget)
    TextView mTvForget;
    @BindView(R.id.btn_login_login)
    Button mBtnLogin;
    @BindView(R.id.btn_login_register)
    Button mBtnRegister;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.edt_login_user)
    EditText mEdtUser;
    @BindView(R.id.edt_login_pwd)
    EditText mEdtPwd;

    @Override
    public void setContentView() {
        // Sets the transparent status bar mode before the layout is inflated.
        setStatusBar(BAR_TRANS);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        // Writes the MAC address and the unique device id to the log at error level; neither value
        // is used anywhere else in this method.
        String mac = MUtil.getMac(this);
        Log.e("Tag--Mac Address", mac);
        String uniqueID = DeviceUtils.getUniqueId(BaseApp.getAppContext());
        Log.e("Tag--UniqueId",uniqueID);
        // Prefills the account field with the mobile number the last successful login saved under
        // "UserMobile". Nothing is filled when no number is stored.
        String mobile = (String) AppSharePreferenceUtils.get(this, "UserMobile", "");
        if (AppStringUtils.isNotEmpty(mobile)) {
            mEdtUser.setText(mobile);
            // Moves the cursor to the end of the prefilled number, so editing continues after the
            // last digit.
            mEdtUser.setSelection(mEdtUser.length());
        }
    }

    @Override
    public void doSomething() {
        // Leaves the rest of the setup to the presenter.
        mPresenter.init();
    }

    @OnClick({R.id.tv_login_forget, R.id.btn_login_login, R.id.btn_login_register,
            R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        // Forget-password and register both open RegisterActivity, told apart only by the
        // localized "Type" string, which RegisterActivity compares with R.string.register to pick
        // its mode.
        switch (view.getId()) {
            case R.id.tv_login_forget://忘记密码
                Bundle forget = new Bundle();
                forget.putString("Type", getString(R.string.forget_password));
                intentActivity(RegisterActivity.class, forget, false);
                break;
            case R.id.btn_login_login://登录
                mPresenter.login();
                break;
            case R.id.btn_login_register://注册
                Bundle bundle = new Bundle();
                bundle.putString("Type", getString(R.string.register));
                intentActivity(RegisterActivity.class, bundle, false);
                break;
            case R.id.iv_toolbar_left:
                // An empty "UserInfo" means setLoginEntity has not stored a user, so back opens
                // MainActivity; otherwise this activity is only removed from the AppActivityUtils
                // stack.
                String userInfo = (String) AppSharePreferenceUtils.get(this, "UserInfo", "");
                if (AppStringUtils.isEmpty(userInfo)) {
                    intentActivity(MainActivity.class, true);
                } else {
                    AppActivityUtils.getInstance().removeActivity(this);
                }
                break;
        }
    }

    /**
     * 跳转到主界面
     */
    @Override
    public void skipToActivity() {
        // The AppActivityUtils cleanup runs before MainActivity is started.
        AppActivityUtils.getInstance().finishAllToLogin();
        intentActivity(MainActivity.class, true);
    }

    /**
     * 获取密码输入框
     *
     * @return 密码输入框
     */
    @Override
    public EditText getEditPassword() {
        return mEdtPwd;
    }

    /**
     * 获取账号输入框
     *
     * @return 账号输入框
     */
    @Override
    public EditText getEditAccount() {
        return mEdtUser;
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
     * 设置登录实体类
     *
     * @param entity 登录实体类
     */
    @Override
    public void setLoginEntity(UserInfoEntity entity) {
        // The entity must not be null, because its getters are called directly. The user code and
        // token go into the AppConstants singleton for this session, and the user code, the whole
        // entity as JSON under "UserInfo" and the trimmed account text are saved in shared
        // preferences so they outlast the process.
        userInfoEntity = entity;
        AppConstants.getInstance().setUserCode(entity.getUserCode());
        AppConstants.getInstance().setToken(entity.getToken());
        AppConstants.getInstance().setLogin(true);
        AppSharePreferenceUtils.put(this, "userCode", entity.getUserCode());
        AppSharePreferenceUtils.put(this, "UserInfo", JSON.toJSONString(entity));
        AppSharePreferenceUtils.put(this, AppConstants.USER_MOBILE, mEdtUser.getText().toString().trim());
    }
}
