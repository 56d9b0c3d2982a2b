/*
 * login takes no arguments. The view instead exposes its account and password EditText fields and
 * a unique ID string, and accepts a UserInfoEntity and a navigation call.
 */
package com.quatafen.gitishop.contract;

import android.widget.EditText;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;

public class LoginContract {

    public interface ILoginPresenter {
        void login();
    }

    public interface ILoginContractView {
        EditText getEditAccount();
        EditText getEditPassword();
        String getUniqueID();
        void showToast(String msg);
        void skipToActivity();
        void setLoginEntity(UserInfoEntity userInfoEntity);
    }
}
