/*
 * setPassword takes no arguments; the view exposes the two password fields, a CheckBox, the phone
 * number and a unique ID for it. register instead takes the invite code and nick name directly.
 */
package com.quatafen.gitishop.contract;

import android.widget.CheckBox;
import android.widget.EditText;

public class SetPasswordContract {

    public interface ISetPasswordView {
        EditText getEditPwd();
        EditText getEditPwdRepeat();
        CheckBox getCheckBox();
        String getPhoneNo();
        String getUniqueID();
        void showToast(String msg);
        void skipToActivity();
    }

    public interface ISetPasswordPresenter {
        void setPassword();
        void register(String inviteCode, String nickName);
    }
}
