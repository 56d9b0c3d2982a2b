/*
 * Base for MVP screens. onCreate runs a fixed order: the subclass sets the layout, Butter Knife
 * binds, the status bar is tinted, the activity joins the AppActivityUtils stack, EventBus
 * registers, the presenter is created and attached, and the loading dialog is made. After that
 * come initView, a network warning and doSomething. onDestroy detaches the presenter, unbinds
 * views, stops the NoHttp queue and unregisters EventBus. Token or cache errors posted as
 * MessageEvent clear the saved user and open login; the class also handles the back key, one
 * shared Toast, click throttling and start-activity helpers.
 */
package com.quatafen.gitishop.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppNetworkMgr;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.SystemBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 基类Activity，主要做一些初始化操作
 */

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {
    /**
     * Created in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    protected LoadingDialog mLoadingDialog;
    private static final String TAG = "JJBaseActivity";
    protected T mPresenter;
    protected UserInfoEntity userInfoEntity;
    public static final int BAR_YELLOW = 0;//仅状态栏时黄色
    public static final int BAR_TRANS = 1;//仅状态栏透明
    public static final int BAR_YELLOW_TRANS = 2;//状态栏为80%黄透明
    /**
     * Read only once, by setSysBarTintColor during onCreate, so setStatusBar has to run before
     * that to take effect.
     */
    private int statusBar = BAR_YELLOW;//默认状态栏为黄色


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up views in the content view just set.
        setContentView();
        unbinder = ButterKnife.bind(this);

        //设置状态栏颜色和透明度
        setSysBarTintColor();

        //添加到Activity容器中，用于管理
        AppActivityUtils.getInstance().addActivity(this);

        //注册EventBus
        EventBus.getDefault().register(this);
        // createPresenter may return null; when it doesn't, the presenter is attached before
        // initView and doSomething so both can use it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        mLoadingDialog = new LoadingDialog(this);
        initView();
        // Only warns: doSomething still runs without a network.
        if (!AppNetworkMgr.isNetworkConnected(this)) {
            showToast("请检查网络");
        }

        //执行页面的具体逻辑
        doSomething();
    }

    /**
     * 根据具体传入的barTint值（BAR_YELLOW，BAR_TRANS，BAR_YELLOW_TRANS）进行透明度和颜色等的设置
     */
    private void setSysBarTintColor() {
        // Any value other than the three constants leaves the status bar untouched.
        switch (statusBar) {
            case BAR_YELLOW:
                SystemBarUtils.setTintColor(this, ContextCompat.getColor(this, R.color.main_yellow));
                break;
            case BAR_TRANS:
                SystemBarUtils.setTintColor(this, ContextCompat.getColor(this, R.color.transparent));
                break;
            case BAR_YELLOW_TRANS:
                SystemBarUtils.setTintColor(this, ContextCompat.getColor(this, R.color.main_yellow_80));
                break;
            default:
                break;
        }
    }

    /**
     * Eventbus接收消息事件
     */
    private boolean isTokenCheckArmed = true;

    /**
     * With no threadMode given, EventBus delivers on the posting thread. Every live activity
     * registered here receives the event; the ones finished by the first to handle a token error
     * pass it over.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        //token失效的判断
        if (AppStringUtils.isNotEmpty(event.getError())) {
            String error = event.getError();
            // ERRORTOKEN is acted on once and then disarmed until some other non-empty error
            // re-arms it. For example ERRORTOKEN, then ERRORTOKEN again, does nothing the second
            // time. NONE_CACHE ignores both the flag and isFinishing.
            if (error.equals("ERRORTOKEN") && isTokenCheckArmed && !isFinishing()) {
                showToast("登录无效，请重新登录");
                isTokenCheckArmed = false;
                hideLoadingDialog();
                intentToLogin();
            } else if (error.equals("NONE_CACHE")) {
                isTokenCheckArmed = false;
                showToast("缓存被清空，请重新登录");
                hideLoadingDialog();
                intentToLogin();
            } else {
                // Any other non-empty error re-arms the token check.
                isTokenCheckArmed = true;
            }
        }
    }

    //token无效，缓存被清空的情况进行拦截
    private void intentToLogin() {
        // Saved user info is emptied and the login flag cleared before LoginActivity starts; the
        // stack is trimmed by AppActivityUtils only after the start call.
        AppSharePreferenceUtils.put(this, "UserInfo", "");
        AppConstants.getInstance().setLogin(false);
        startActivity(new Intent(this, LoginActivity.class));
        AppActivityUtils.getInstance().finishToLoginWithOutMain();
    }

    /**
     * 给定布局
     */
    protected abstract void setContentView();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 绑定Mvp
     *
     * @return Presenter
     */
    protected abstract T createPresenter();

    /**
     * 执行页面的具体逻辑处理
     */
    protected abstract void doSomething();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Clears the view fields bound in onCreate.
        unbinder.unbind();
        //停止请求队列并反注册EventBus
        NoHttpUtils.getInstance().stopQueue();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // mLoadingDialog exists only once onCreate has run.
        mLoadingDialog.showDialog();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        mLoadingDialog.hideDialog();
    }

    /***
     * Toast提示
     */
    private Toast mToast = null;

    @SuppressLint("ShowToast")

    public void showToast(String msg) {
        // One Toast per activity is reused, so a new message replaces the shown text instead of
        // queueing behind it.
        if (mToast == null) { // 只有mToast为空时才调用
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else { // 其余情况直接设置文字
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * 获取Context
     */
    protected Context getContext() {
        return this;
    }

    private long lastClickTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = true;
        // Back is handled on ACTION_DOWN and true is returned, so the default back handling does
        // not run.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            //返回键直接退出程序，不需要挨着一个一个activity finish了
            if ("MainActivity".equals(AppActivityUtils.getInstance().getCurrentActivityName())){
                // lastClickTime starts at 0, so the first press only shows the hint. Presses at 0
                // ms and 1500 ms exit; presses at 0 ms and 2500 ms show the hint again.
                if ((System.currentTimeMillis() - lastClickTime) > 2000) {
                    lastClickTime = System.currentTimeMillis();
                    showToast(getString(R.string.one_more_exit_program));
                } else {
                    AppActivityUtils.getInstance().removeAllActivity();
                }
                status = true;
            }else {
                // Outside MainActivity the current activity on the stack is removed through
                // AppActivityUtils.
                AppActivityUtils.getInstance().removeActivity(AppActivityUtils.getInstance().currentActivity());
                status = true;
            }

        }else{
            // Any key other than back goes to the default handling.
            status = super.onKeyDown(keyCode,event);
        }
        return status;
    }


    protected String getActivityName() {
        // Relies on the default toString form "package.Class@hash": "com.x.MainActivity@1a2b"
        // gives "MainActivity".
        String activityName = this.toString();
        activityName = activityName.substring(activityName.lastIndexOf(".") + 1,
                activityName.indexOf("@"));
        return activityName;
    }


    protected void intentActivity(Class<? extends Activity> activityClass, boolean isFinishSelf) {
        intentActivity(activityClass, null, isFinishSelf);
    }

    protected void intentActivity(Class<?> activityClass, Bundle bundle, boolean isFinishSelf) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish is called after startActivity, so the new screen is already launching when this
        // one closes.
        if (isFinishSelf) {
            finish();
        }
    }

    /**
     * 启动Activity并等待返回结果
     */
    protected void intentActivityForResult(Class<?> activityClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    private long clickTime;

    protected boolean canClick() {
        // Allows one click per 5000 ms window, and only a successful call resets it. Calls at 0
        // ms, 3000 ms and 6000 ms give true, false, true.
        if ((System.currentTimeMillis() - clickTime) > 5000) {
            clickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes BAR_YELLOW, BAR_TRANS or BAR_YELLOW_TRANS.
     */
    public void setStatusBar(int statusBar) {
        this.statusBar = statusBar;
    }
}
