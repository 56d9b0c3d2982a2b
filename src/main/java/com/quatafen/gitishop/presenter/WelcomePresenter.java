/*
 * Fetches the resource path at start-up and keeps it in AppConstants and in shared preferences. If
 * that request fails, it moves straight on to authLogin. authLogin restores the saved user from
 * shared preferences, checks its token with the server, and records the result in the global login
 * flag. Every path through authLogin ends by sending the view to the main screen.
 */
package com.quatafen.gitishop.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.bean.ResourceBean;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.WelcomeContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

public class WelcomePresenter implements WelcomeContract.IWelcomePresenter {

    private WelcomeContract.IWelcomeView view;

    public WelcomePresenter(WelcomeContract.IWelcomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveResourcePath(final Context context) {
        String url = PacketsUtils.getResourcePath();
        NoHttpUtils.getInstance().obtainSingleBean(url, ResourceBean.class, new SingleObjectCallBack<ResourceBean>() {
            @Override
            public void succeed(ResourceBean bean, String successMsg) {
                // Keeps the path in memory and under "Resource_Path" in shared preferences, then
                // tells the view the fetch succeeded.
                AppConstants.getInstance().setResourcePath(bean.getResourcePath());
                AppSharePreferenceUtils.put(context, "Resource_Path", bean.getResourcePath());
                view.getSourcePathSucceed();
            }

            @Override
            public void failed(String failedMsg) {
                // A failed fetch skips the view's success callback and continues with the login
                // check.
                authLogin(context);
            }
        });
    }

    @Override
    public void authLogin(final Context context) {
        // The saved user is a JSON string under "UserInfo". An empty or missing entry clears the
        // login flag and opens the main screen without any server call.
        String userInfo = (String) AppSharePreferenceUtils.get(context, "UserInfo", "");
        if (AppStringUtils.isEmpty(userInfo)) {
            AppConstants.getInstance().setLogin(false);
            view.jumpToMainActivity();
            return;
        }
        UserInfoEntity loginResponse = JSON.parseObject(userInfo, UserInfoEntity.class);
        // The view gets the stored user before the token check, so it has the user even when the
        // check fails.
        view.setLoginEntity(loginResponse);
        String url = PacketsUtils.checkLoginByToken(loginResponse.getToken());
        NoHttpUtils.getInstance().obtainMessage(url, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                // The login flag follows the server's answer, and the main screen opens in both
                // cases.
                if (isSucceed) {
                    AppConstants.getInstance().setLogin(true);
                } else {
                    AppConstants.getInstance().setLogin(false);
                }
                view.jumpToMainActivity();
            }
        });
    }
}
