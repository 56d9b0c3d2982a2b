/*
 * Application subclass that sets up shared libraries. The static block runs when the class loads:
 * it sets the footer texts and registers default header and footer factories used by each
 * SmartRefreshLayout. onCreate stores the instance for static access, then sets up logging,
 * NoHttp, the Baidu map SDK with BD09LL coordinates and the utilcode library. The static getters
 * rely on onCreate having run.
 */
package com.quatafen.gitishop.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quatafen.gitishop.R;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public class BaseApp extends Application {

    /**
     * Null until onCreate assigns it.
     */
    private static BaseApp instance;

    //设置上拉加载
    static {
        // These static fields apply to all ClassicsFooter instances; setting them here puts them
        // in place before any footer is built.
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经全部加载完毕";
        //设置 Header 为 ClassicsHeader
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Called for each layout that needs a header, so the theme colors are set on every
                // refresh layout.
                layout.setPrimaryColorsId(R.color.main_background, R.color.refresh_header);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置 Footer 为 ClassicsFooter
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run by the following initializers can already use getAppContext.
        instance = this;
        KLog.init(true);
        configNoHttp();//初始化nohttp
        SDKInitializer.initialize(this);
        // Set after initialize, so map coordinates use BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Utils.init(this);

    }

    private void configNoHttp() {
        // Connect timeout is 20 s and read timeout 120 s; cache and cookie stores are disabled.
        // Every request carries a JSON Content-Type header and is retried once on failure, through
        // OkHttp.
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                // 全局连接服务器超时时间，单位毫秒。
                .connectionTimeout(20 * 1000)
                // 全局服务器响应超时时间，单位毫秒。
                .readTimeout(2 * 60 * 1000)
                // 配置缓存
                .cacheStore(
                        // 不使用缓存，setEnable(false)禁用。
                        new DBCacheStore(this).setEnable(false)
                )
                // 配置Cookie
                .cookieStore(
                        // 不维护cookie，setEnable(false)禁用。
                        new DBCookieStore(this).setEnable(false)
                )
                .addHeader("Content-Type", "application/json")
                .retry(1)//失败重试次数
                // 配置网络层，使用okhttp。
                .networkExecutor(new OkHttpNetworkExecutor())
                .build());
    }

    /**
     * Returns null if called before onCreate.
     */
    public static Application getApplication() {
        return instance;
    }

    public Context getContext() {
        return this;
    }

    public static Context getAppContext() {
        // Requires onCreate to have run; otherwise instance is null and this throws
        // NullPointerException.
        return instance.getApplicationContext();
    }
}
