/*
 * Builds the home screen: a fixed shortcut grid, an image carousel, a company list, a category
 * grid and a search box. Location permission comes first. Either a real fix, a fixed fallback or
 * -1/-1 is written into AppConstants, and then the server is asked for a company code. That code
 * drives the company list and header and, one second later, the category grid. Storage permission
 * leads to a version check, whose dialog downloads the APK through a bound DownloadService and
 * then launches an install intent. The helpline shortcut dials through CALL_PHONE, which is
 * checked here and finished in onRequestPermissionsResult.
 */
package com.quatafen.gitishop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.ShopActivity;
import com.quatafen.gitishop.adapter.CateAdapter;
import com.quatafen.gitishop.adapter.HomeCategoryAdapter;
import com.quatafen.gitishop.adapter.OptionAdapter;
import com.quatafen.gitishop.bean.CompanyLocationrResponse;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.dialog.ConfirmDialog;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.UpdateBean;
import com.quatafen.gitishop.service.DownloadService;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.quatafen.gitishop.utils.PermissionUtils;
import com.quatafen.gitishop.widget.AppUpdateDialog;
import com.quatafen.gitishop.widget.GlideImageLoader;
import com.quatafen.gitishop.widget.GridViewForScrollView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.nohttp.Headers;
import com.youth.banner.Banner;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Created only when location permission is granted, so it stays null if the user denies it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Lets only the first successful fix store coordinates and request company info; later
     * successful fixes are ignored. Failed fixes are not gated by this flag.
     */
    private boolean isFirst = true;

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.m_option_gv)
    GridView mOptionGv;
    @BindView(R.id.m_pin_gv)
    GridViewForScrollView mPinGv;
    @BindView(R.id.m_company_rv)
    RecyclerView mCompanyRv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_address_tv)
    TextView mAddressTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private String searchStr;

    /**
     * Rebuilt on every successful company list response.
     */
    HomeCategoryAdapter mCompanyAdapter;
    OptionAdapter optionAdapter;
    CateAdapter cateAdapter;

    /**
     * Parallel to infos. Index order must match the cases 0 to 2 in onItemsClick.
     */
    int[] images = {R.mipmap.icon_home_luntai, R.mipmap.icon_home_jiyou, R.mipmap.icon_home_kefu};
    String[] infos = {"轮胎专区", "机油专区", "人工客服"};
    /**
     * Null until requestCompanyInfo succeeds. Tapping shortcut 0 before then puts a null extra
     * into the intent.
     */
    private String companyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvLeft.setImageResource(R.mipmap.ic_menu);

        // The shortcut grid is static: its adapter is fed the two parallel arrays and never
        // reloaded.
        optionAdapter = new OptionAdapter(getActivity());
        optionAdapter.setInfos(infos);
        optionAdapter.setImages(images);
        mOptionGv.setAdapter(optionAdapter);

        // Created empty here; requestPinpai fills it later once a company code is known.
        cateAdapter = new CateAdapter(getActivity());
        mPinGv.setAdapter(cateAdapter);

        showBanner();
        initLocation();
        initUpdate();
    }

    /**
     * Used both when checking CALL_PHONE before dialing and when handling the permission result.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * RxPermissions emits a single true only when both storage permissions are granted. Any denial
     * skips the update check without telling the user.
     */
    private void initUpdate() {
        // rxPermissions is created in initLocation(), which runs first
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            //有权限
                            queryApkUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fetches the server's version record. When it is newer than the installed app, the update
     * dialog is shown; failures are ignored.
     */
    private void queryApkUpdate() {
        NoHttpUtils.getInstance().obtainSingleBean(PacketsUtils.queryAppVersion(), UpdateBean.class, new SingleObjectCallBack<UpdateBean>() {
            @Override
            public void succeed(UpdateBean updateBean, String message) {
                try {
                    String appVersionName = AppUtils.getAppVersionName();
                    String service = updateBean.getVersionNo();
                    // Splits on literal dots. The regex escape is needed because split takes a
                    // pattern.
                    String[] appParts = appVersionName.split("\\."), serviceParts = service.split("\\.");
                    int diff = 0;
                    // Compares part by part and stops at the first non-zero difference; a missing
                    // part counts as 0. Example: app 1.2 against server 1.10 gives 1-1=0, then
                    // 10-2=8, so the dialog is shown. App 1.2 against server 1.2.0 ends at 0, so
                    // it is not.
                    for (int i = 0; diff == 0 && i < Math.max(appParts.length, serviceParts.length); i++) {
                        diff = (i < serviceParts.length ? Integer.parseInt(serviceParts[i]) : 0) - (i < appParts.length ? Integer.parseInt(appParts[i]) : 0);
                    }
                    if (diff > 0) {
                        //更新
                        showUpdateDialog(updateBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (!AppUtils.getAppVersionName().equals(updateBean.getVersionNo())) {
                        //更新
                        showUpdateDialog(updateBean);
                    }

                }
            }

            @Override
            public void failed(String error) {

            }
        });
    }

    /**
     * The OK button has two modes switched by isFinish. Before a download finishes it binds
     * DownloadService and starts the download; afterwards it launches the install intent for
     * apkPath.
     */
    private void showUpdateDialog(UpdateBean updateApp) {
        AppUpdateDialog dialog = new AppUpdateDialog(getContext());
        View view = dialog.getView();
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_info = view.findViewById(R.id.tv_update_info);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        NumberProgressBar npb = view.findViewById(R.id.npb);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        // The progress bar runs on a 0 to 100 scale, fed from onProgress.
        npb.setMax(100);

        tv_title.setText(String.format("是否升级到%s版本", updateApp.getVersionNo()));
        tv_info.setText("");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("##########", "isFinish==" + isFinish);
                // isFinish only becomes true in onFinish, which also stores apkPath, so the
                // install branch always has a path.
                if (isFinish) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Without install-from-unknown-sources permission, this only opens the
                        // settings screen. The user must tap again afterwards to install.
                        if (!isHasInstallPermissionWithO(getContext())) {
                            startInstallPermissionSettingActivity(getContext());
                        } else {
                            Intent intent = CommonUtils.getInstallIntent(apkPath);
                            startActivity(intent);
                        }
                    } else {
                        hideLoading();
                        Intent intent = CommonUtils.getInstallIntent(apkPath);
                        startActivity(intent);
                    }
                } else {
                    //服务下载监听
                    mConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                            mBinder = (DownloadService.DownloadBinder) iBinder;
                            // Every download event below is forwarded to the service's own
                            // callback, as well as updating this dialog.
                            mDownLoadCallBack = mBinder.getCallBack();
                            NoHttpUtils.getInstance().downLoadFile(updateApp.getDownloadUrl(), new NoHttpUtils.DownLoadCallBack() {

                                @Override
                                public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
                                    hideLoading();
                                    //服务下载监听
                                    mDownLoadCallBack.onStart(what, isResume, beforeLength, headers, allCount);
                                    // Swaps the button for the progress bar while the download
                                    // runs.
                                    btn_ok.setVisibility(View.GONE);
                                    npb.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onCancel(int what) {
                                }

                                @Override
                                public void onProgress(int what, int progress, long fileCount, long speed) {
                                    mDownLoadCallBack.onProgress(what, progress, fileCount, speed);
                                    npb.setProgress(progress);
                                }

                                @Override
                                public void onFinish(int what, String apkPath) {
                                    mDownLoadCallBack.onFinish(what, apkPath);
                                    npb.setVisibility(View.GONE);
                                    btn_ok.setVisibility(View.VISIBLE);
                                    btn_ok.setText("现在安装");
                                    isFinish = true;
                                    // The parameter shadows the field, so the qualified name is
                                    // needed to store the path for the install branch.
                                    HomeFragment.this.apkPath = apkPath;
                                    // If the user closed the dialog during the download, it is
                                    // reopened in its install state.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                        tv_title.setText("安装包下载完成");
                                        tv_info.setText("是否现在安装?");
                                        npb.setVisibility(View.GONE);
                                        btn_ok.setVisibility(View.VISIBLE);
                                        btn_ok.setText("现在安装");
                                    }
                                }

                                @Override
                                public void onDownloadError(int what, Exception exception) {
                                    mDownLoadCallBack.onDownloadError(what, exception);
                                    hideLoading();
                                }
                            });
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                            // Closes the binder obtained in onServiceConnected.
                            mBinder.close();
                        }
                    };
                    // Binding triggers onServiceConnected above, which is where the download
                    // starts.
                    DownloadService.bindService(getContext(), mConnection);
                }

            }
        });
        dialog.show();
    }

    /**
     * Set only by onFinish; read by the install branch.
     */
    private String apkPath;
    private DownloadService.DownloadBinder mBinder;
    private ServiceConnection mConnection;
    private NoHttpUtils.DownLoadCallBack mDownLoadCallBack;
    /**
     * Request code given to the unknown-sources settings screen.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 244;
    /**
     * False until a download finishes; it decides which mode the update button is in.
     */
    private boolean isFinish;

    /**
     * A null context yields false, which sends the caller toward the settings screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens the unknown-app-sources screen for this package. The context is cast to Activity to
     * launch it, so it must be one.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Shows three bundled images in rotation, changing every 2000 ms.
     */
    private void showBanner() {
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.ic_home_banner1);
        images.add(R.mipmap.ic_home_banner2);
        images.add(R.mipmap.ic_home_banner3);

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(2000);
        banner.start();
    }

    private RxPermissions rxPermissions;

    /**
     * Creates the RxPermissions instance that initUpdate reuses. On denial it stores -1 for both
     * coordinates and still requests company info, so the screen loads without a fix.
     */
    private void initLocation() {
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    @SuppressLint("MissingPermission")
                    public void onNext(Boolean granted) {
                        if (granted) {
                            //有权限
                            actionLocate();
                        } else {
                            //无权限
                            AppConstants.getInstance().setLatitude(-1);
                            AppConstants.getInstance().setLongitude(-1);
                            requestCompanyInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The listener is registered before start so that no location callback is missed.
     */
    private void actionLocate() {

        mLocationClient = new LocationClient(getActivity());
        //声明LocationClient类
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLoc) {

                int locType = bdLoc.getLocType();
                // Only GPS, offline and network fixes count as success; every other type takes the
                // fallback branch.
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeNetWorkLocation) {
                    //定位成功
                    if (isFirst) {
                        //获取纬度信息
                        double latitude = bdLoc.getLatitude();
                        //获取经度信息
                        double longitude = bdLoc.getLongitude();
                        AppConstants.getInstance().setLatitude(latitude);
                        AppConstants.getInstance().setLongitude(longitude);
                        requestCompanyInfo();
                    }

                    isFirst = false;
                } else {
                    // Each failed callback stores these fixed coordinates, requests company info
                    // again and shows a toast.
                    AppConstants.getInstance().setLatitude(31.698057);
                    AppConstants.getInstance().setLongitude(117.300701);
                    requestCompanyInfo();
                    Toast.makeText(getContext(), "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(true);//设置是否收集crash信息，默认收集，即参数为false
        // 5 * 60 * 1000 = 300000 ms.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        mLocationClient.setLocOption(option);
        //启动定位
        mLocationClient.start();
    }

    /**
     * Runs after coordinates have been stored. The company code from the response drives both the
     * company list and the category grid.
     */
    private void requestCompanyInfo() {
        NoHttpUtils.getInstance().obtainSingleBean(PacketsUtils.queryCompanyByLocation(), CompanyLocationrResponse.class,
                new SingleObjectCallBack<CompanyLocationrResponse>() {
                    @Override
                    public void succeed(final CompanyLocationrResponse bean, String message) {
                        requestCompany(bean.getCompanyCode());
                        companyCode = bean.getCompanyCode();
                        // The category query is issued 1000 ms after the company list query.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestPinpai(bean.getCompanyCode());
                            }
                        }, 1000);
                    }

                    @Override
                    public void failed(String error) {

                    }
                });
    }

    /**
     * Appends the results to items, which onPinItemsClick indexes by grid position. The adapter
     * itself gets only this response's list.
     */
    private void requestPinpai(String companyCode) {
        NoHttpUtils.getInstance().obtainMultipleBean(PacketsUtils.queryMerchantGoodsCategory(companyCode),
                StoreCategoryEntity.class, new MultipleObjectCallBack<StoreCategoryEntity>() {
                    @Override
                    public void succeed(List<StoreCategoryEntity> storeCategoryEntities, String message) {
                        items.addAll(storeCategoryEntities);
                        cateAdapter.setItems(storeCategoryEntities);
                        cateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(String error) {

                    }
                });
    }

    /**
     * Loads every company into the list. The header name and address, and the static AppConstants
     * logo and name, come from the entry whose code equals curCode; with no match they stay
     * unchanged.
     */
    private void requestCompany(final String curCode) {
        NoHttpUtils.getInstance().obtainMultipleBean(PacketsUtils.queryAllCategory(), Company.class, new MultipleObjectCallBack<Company>() {
            @Override
            public void succeed(final List<Company> mData, String message) {
                //获取状态栏高度
                addMargin();
                mCompanyRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mCompanyAdapter = new HomeCategoryAdapter(R.layout.item_homepage_category, mData);
                mCompanyRv.setAdapter(mCompanyAdapter);
                Log.e("###########", "----------requestCompany----------mData==" + mData.size());
                for (Company bean : mData) {
                    if (bean.getCompanyCode().equals(curCode)) {
                        mNameTv.setText(bean.getCompanyName());
                        mAddressTv.setText(bean.getCompanyAddress());

                        AppConstants.companyLogo = bean.getLogo();
                        AppConstants.companyName = bean.getCompanyName();
                    }
                }
            }

            @Override
            public void failed(String error) {

            }
        });
    }

    private void addMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCompanyRv.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(), params.rightMargin, params.bottomMargin);
    }

    /**
     * Reads the platform dimension named status_bar_height through system resources, so no Context
     * is needed. Resources throws NotFoundException if the identifier resolves to 0.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @OnClick({R.id.iv_toolbar_left, R.id.tv_search})
    public void onViewClicked(View view) {
        // The menu icon opens the drawer. The search action passes the typed text, which may be
        // empty, as keyWord.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.tv_search:
                searchStr = mSearchEt.getText().toString();
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("keyWord", searchStr);
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.m_pin_gv)
    public void onPinItemsClick(int position) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        // Both extras come from items at the tapped position.
        intent.putExtra("companyCode", items.get(position).getCompanyCode());
        intent.putExtra("productCode", items.get(position).getProductClassCode());
        startActivity(intent);
    }

    /**
     * Backs the category grid's click handling; filled by requestPinpai.
     */
    List<StoreCategoryEntity> items = new ArrayList<>();

    @OnItemClick(R.id.m_option_gv)
    public void onItemsClick(int position) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        // Case 0 opens the shop filtered by companyCode, case 1 searches a fixed keyword, and case
        // 2 asks before dialing the helpline.
        switch (position) {
            case 0:
                intent.putExtra("companyCode", companyCode);
                startActivity(intent);
                break;
            case 1:
                intent.putExtra("keyWord", "机油");
                startActivity(intent);
                break;
            case 2:
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("是否拨打" + "(0000)55501234?");
                dialog.setNegativeButton("否", null);
                dialog.setPositiveButton("是", 0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialing goes through the permission check rather than calling directly.
                        requestMorePermissions();
                    }
                });
                dialog.show();
                break;

        }
    }

    /**
     * Matched in onRequestPermissionsResult to pick out the CALL_PHONE request.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * If CALL_PHONE is already held, it dials at once with ACTION_CALL. Both denial states request
     * the permission again, and the result arrives in onRequestPermissionsResult.
     */
    private void requestMorePermissions() {
        PermissionUtils.checkMorePermissions(getActivity(), requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "(0000)55501234"));
                getActivity().startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(getActivity(), requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(getActivity(), requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    //在需要获取权限的页面或者Fragment中重写如下方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the CALL_PHONE request code. Granted dials; denied shows a toast; denied
        // with do-not-ask offers the app settings dialog.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(getActivity(), requestPermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + "(0000)55501234"));
                    getActivity().startActivity(intent);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showShort("有需要的权限尚未允许!");
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
            });
        }
    }

}
