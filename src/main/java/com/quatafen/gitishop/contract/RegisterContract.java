/*
 * verifyCode and register take no arguments. The view exposes phone, name, invite and code
 * EditTexts, a view type string and a CountDownTimerUtils, and its skipToActivity takes a message
 * string.
 */
package com.quatafen.gitishop.contract;

import android.widget.EditText;

import com.quatafen.gitishop.utils.CountDownTimerUtils;

public class RegisterContract {

    public interface RegisterView {
        void showToast(String msg);
        void showLoading();
        void hideLoading();
        CountDownTimerUtils getTimer();
        EditText getEditPhone();
        EditText getEditName();
        EditText getEditInvite();
        EditText getEditCode();
        String getViewType();
        void skipToActivity(String msg);
    }

    public interface IRegisterPresenter {
        void verifyCode();
        void register();
    }
}
