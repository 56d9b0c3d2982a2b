/*
 * Pairs a presenter that saves a resource path and runs authLogin, each given a Context, with a
 * view. The view receives the login UserInfoEntity, a success notice for the resource path and a
 * jump to the main screen.
 */
package com.quatafen.gitishop.contract;

import android.content.Context;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;

public class WelcomeContract {

    public interface IWelcomeView extends BaseView<IWelcomePresenter> {
        void showToast(String msg);
        void setLoginEntity(UserInfoEntity entity);
        void jumpToMainActivity();
        void getSourcePathSucceed();

    }

    public interface IWelcomePresenter {
        void saveResourcePath(Context context);
        void authLogin(Context context);

    }
}
