/*
 * Checks the account and password typed into the view's fields and, if the local checks pass,
 * sends a login request through NoHttpUtils. init caches the two EditTexts and the unique ID from
 * the view, so it must run before login reads the fields. A successful response either reports a
 * problem as a toast or hands the first user entity to the view and asks it to move on.
 */
package com.quatafen.gitishop.presenter;

import android.widget.EditText;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.contract.LoginContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginContractView> implements LoginContract.ILoginPresenter {
    private EditText mEdtAccount, mEdtPassword;
    private String mUniqueID;

    @Override
    public void init() {
        mEdtAccount = getView().getEditAccount();
        mEdtPassword = getView().getEditPassword();
        mUniqueID = getView().getUniqueID();
    }

    @Override
    public void login() {
        String account = mEdtAccount.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        // The checks run in order and stop at the first failure: an empty account, then an account
        // whose trimmed length is not exactly 11 characters (a 10-character entry is rejected),
        // then an empty password.
        if (AppStringUtils.isEmpty(account)) {
            getView().showToast("请输入登录名");
            return;
        }

        /*
         * 手机号检验
         */
        if (account.length() != 11) {
            getView().showToast("请输入正确的手机号");
            return;
        }

        if (AppStringUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }

        String url = PacketsUtils.checkLogin(account, password);
        NoHttpUtils.getInstance().obtainMultipleBean(url, UserInfoEntity.class, new MultipleObjectCallBack<UserInfoEntity>() {
            @Override
            public void succeed(List<UserInfoEntity> entities, String message) {
                // A null or empty list means the credentials did not match. If the first entity
                // has status 0, a toast is shown and login stops without navigation. Any other
                // status stores the entity and leaves the screen.
                if (entities == null || entities.size() < 1) {
                    getView().showToast("用户名或密码不正确");
                } else {
                    if (entities.get(0).getStatus() == 0) {
                        getView().showToast("后台正在审核中");
                        return;
                    }
                    getView().setLoginEntity(entities.get(0));
                    getView().skipToActivity();
                }
            }

            @Override
            public void failed(String message) {
                getView().showToast(message);
            }
        });
    }
}
