/*
 * Runs the register or forgot-password form: checks the phone number, requests an SMS code and
 * checks that code before the view moves on. init() copies the view's phone, name, code and invite
 * fields and its countdown timer into fields, so it must run before verifyCode or register, which
 * read them without null checks. register validates the input and picks one of two service names
 * from the view type. When an invite code is entered, queryUser first confirms it belongs to a
 * user and then calls checkValidateCode; otherwise register calls checkValidateCode directly.
 */
package com.quatafen.gitishop.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.contract.RegisterContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.AppRegularUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CountDownTimerUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.List;

public class  RegisterPresenter extends BasePresenter<RegisterContract.RegisterView>
        implements RegisterContract.IRegisterPresenter {

    private EditText mEdtPhone, mEdtName, mEdtCode, mEdtInvite;
    /**
     * Started only from a successful send-code callback, so a failed request never starts the
     * countdown.
     */
    private CountDownTimerUtils mTimer;

    @Override
    public void verifyCode() {
        String mobile = mEdtPhone.getText().toString().trim();
        if (!AppRegularUtils.isMobileNum(mobile)) {
            getView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        // The fixed service name goes into the packet with the mobile number; the reply's flag and
        // message come back through StringCallBack.
        String message = PacketsUtils.sendValidateCode(mobile, "sendValidateCode");
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
                getView().showToast(message);
                if (flag) {
                    mTimer.start();
                }
            }
        });
    }

    @Override
    public void register() {
        final String mobile = mEdtPhone.getText().toString().trim();
        final String validateCode = mEdtCode.getText().toString().trim();
        final String nickName = mEdtName.getText().toString().trim();
        final String inviteCode = mEdtInvite.getText().toString().trim();
        // The service name depends on the view type. If the type equals the fixed label, the
        // register-check service is used and a nickname is required; any other type uses the
        // forgot-password service and skips the nickname check. In register mode an empty nickname
        // is reported before a bad phone number.
        String service = "";
        if ("\u6ce8\u518c".equals(getView().getViewType())) {
            service = "checkValidateCode";
            if (TextUtils.isEmpty(nickName)) {
                getView().showToast("\u8bf7\u8f93\u5165\u6635\u79f0");
                return;
            }
        } else {
            service = "forgetPwdCheckValiDateCode";
        }
        if (!AppRegularUtils.isMobileNum(mobile)) {
            getView().showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        if (AppStringUtils.isEmpty(validateCode)) {
            getView().showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        final String serviceType = service;
        // A non-empty invite code is checked first and passed twice, as the lookup key and as the
        // invite argument. An empty one goes straight to the code check, which sends the empty
        // string as the invite.
        if (AppStringUtils.isNotEmpty(inviteCode)) {
            queryUser(inviteCode, mobile, validateCode, inviteCode, serviceType);
        } else {
            checkValidateCode(inviteCode, mobile, validateCode, inviteCode, serviceType);
        }
    }

    /**
     * Sends the phone, code, invite and service name together. On success the view gets the invite
     * code, which may be empty; on failure it shows the server message. Only queryUser shows the
     * loading indicator that this callback hides.
     */
    private void checkValidateCode(final String inviteCode, final String mobile, final String validateCode,
                                   final String invite, final String serviceType) {
        String message = PacketsUtils.checkRegisterValidateCode(mobile, validateCode,
                invite, serviceType);
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
                getView().hideLoading();
                if (flag) {
                    getView().skipToActivity(inviteCode);
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Looks up the invite code through the login packet with an empty second argument. A null or
     * empty list means no such user: loading is hidden, a toast is shown and the code check never
     * runs. With at least one user, the loading indicator stays visible through checkValidateCode,
     * which hides it.
     */
    private void queryUser(final String inviteCode, final String mobile, final String validateCode,
                           final String invite, final String serviceType) {
        String message = PacketsUtils.checkLogin(inviteCode, "");
        getView().showLoading();
        NoHttpUtils.getInstance().obtainMultipleBean(message, UserInfoEntity.class, new MultipleObjectCallBack<UserInfoEntity>() {
            @Override
            public void succeed(List<UserInfoEntity> beans, String message) {
                if (beans == null || beans.size() < 1) {
                    getView().hideLoading();
                    getView().showToast("请填写有效的邀请码");
                    return;
                }
                checkValidateCode(inviteCode, mobile, validateCode, invite, serviceType);
            }

            @Override
            public void failed(String message) {
                getView().showToast(message);
                getView().hideLoading();
            }
        });
    }


    /**
     * Must be called before the actions above; until then the fields are null.
     */
    @Override
    public void init() {
        mEdtPhone = getView().getEditPhone();
        mEdtName = getView().getEditName();
        mTimer = getView().getTimer();
        mEdtCode = getView().getEditCode();
        mEdtInvite = getView().getEditInvite();
    }
}
