/*
 * Validates a new password and sends it in one of two flows. setPassword updates the password for
 * the phone number, and register creates an account from the phone, the password, an invite code
 * and a nickname. Both run the same checks in the same order and stop at the first failure:
 * password not empty, trimmed length 6 to 16, and the repeat matching. register also needs the
 * agreement checkbox to be ticked. init must run first because every field comes from the view. On
 * success the view moves on; otherwise the server message is shown.
 */
package com.quatafen.gitishop.presenter;

import android.widget.CheckBox;
import android.widget.EditText;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.contract.SetPasswordContract;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

/**
 * 业务逻辑层
 */

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.ISetPasswordView>
        implements SetPasswordContract.ISetPasswordPresenter{

    private CheckBox mCheckBox;
    private EditText mEdtPwd, mEdtPwdRepeat;
    /**
     * mPhoneNo is read once in init and identifies the account in both requests.
     */
    private String mUniqueID, mPhoneNo;

    @Override
    public void setPassword() {
        // Both entries are trimmed before checking, so "  abc123  " counts as 6 characters and is
        // sent as "abc123".
        String password = mEdtPwd.getText().toString().trim();
        String repeatStr = mEdtPwdRepeat.getText().toString().trim();
        if (AppStringUtils.isEmpty(password)) {
            getView().showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }
        // The bounds are inclusive: 5 characters is rejected, 6 and 16 pass, 17 is rejected.
        if (password.length() < 6 || password.length() > 16) {
            getView().showToast("\u8bf7\u6309\u8981\u6c42\u8f93\u5165\u5bc6\u7801");
            return;
        }
        // An empty repeat entry gets the same toast as a mismatch.
        if (AppStringUtils.isEmpty(repeatStr) || !password.equals(repeatStr)) {
            getView().showToast("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }
        String message = PacketsUtils.updatePassword(mPhoneNo, password);
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
                if (flag) {
                    getView().skipToActivity();
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void register(String inviteCode, String nickName) {
        // Same checks as setPassword, repeated inline, so a change to the password rules must be
        // made in both methods.
        String password = mEdtPwd.getText().toString().trim();
        String repeatStr = mEdtPwdRepeat.getText().toString().trim();
        if (AppStringUtils.isEmpty(password)) {
            getView().showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            getView().showToast("\u8bf7\u6309\u8981\u6c42\u8f93\u5165\u5bc6\u7801");
            return;
        }
        if (AppStringUtils.isEmpty(repeatStr) || !password.equals(repeatStr)) {
            getView().showToast("\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }

        // Checked last, so password errors are reported before a missing agreement tick.
        if (!mCheckBox.isChecked()) {
            getView().showToast("请勾选注册协议");
            return;
        }

        String message = PacketsUtils.registerAppUser(mPhoneNo, password,inviteCode,nickName);
        NoHttpUtils.getInstance().obtainMessage(message, new StringCallBack() {
            @Override
            public void obtainMessage(boolean flag, String message) {
                if (flag) {
                    getView().skipToActivity();
                } else {
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void init() {
        mEdtPwd = getView().getEditPwd();
        mEdtPwdRepeat = getView().getEditPwdRepeat();
        mUniqueID = getView().getUniqueID();
        mPhoneNo = getView().getPhoneNo();
        mCheckBox = getView().getCheckBox();
    }
}
