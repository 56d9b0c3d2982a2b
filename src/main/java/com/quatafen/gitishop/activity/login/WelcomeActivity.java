package com.quatafen.gitishop.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.WelcomeContract;
import com.quatafen.gitishop.presenter.WelcomePresenter;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

/**
 * 欢迎
 *
 */
public class WelcomeActivity extends AppCompatActivity implements WelcomeContract.IWelcomeView  {
    private WelcomeContract.IWelcomePresenter mPresenter;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Waits 2000 ms, then fetches the resource path through WelcomePresenter, which every
        // start needs for the server's pictures; getSourcePathSucceed then picks the next screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new WelcomePresenter(WelcomeActivity.this).saveResourcePath(WelcomeActivity.this);
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left during the delay opens no screen after it.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void jumpToMainActivity() {
        startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
        finish();
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void setLoginEntity(UserInfoEntity entity) {
        // entity must be non-null. It marks the session logged in and copies the user code and
        // token.
        AppConstants.getInstance().setLogin(true);
        AppConstants.getInstance().setUserCode(entity.getUserCode());
        AppConstants.getInstance().setToken(entity.getToken());
    }

    @Override
    public void getSourcePathSucceed() {
        // An empty or absent "UserInfo" value (default "") goes to login; a saved login goes
        // through the presenter (user code and token restored, token checked) to the main screen.
        // The stored value is cast to String, so a non-String value under this key throws
        // ClassCastException.
        if (TextUtils.isEmpty((String) AppSharePreferenceUtils.get(WelcomeActivity.this, "UserInfo",""))) {
            Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            // setPresenter must have been called first, or mPresenter is null here.
            mPresenter.authLogin(this);
        }
    }

    @Override
    public void setPresenter(WelcomeContract.IWelcomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

}
