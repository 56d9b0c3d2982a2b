/*
 * Hosts a store screen that lists a chosen company's goods by category, beside a side drawer of
 * nearby companies, a bottom cart bar and a search pop-up. The view setup binds the views, builds
 * the adapters and listeners, asks for location permission to find nearby companies, and then
 * checks for a newer app version. A presenter, handed in through setPresenter, does the data work
 * and calls back into the view methods here. Those callbacks fill the category, goods, company and
 * cart lists that the adapters share. Paging state (pageIndex, totalPage, categoryCode) is shared
 * between the refresh listeners, the category and company clicks and the result callbacks. The
 * update flow binds a download service, forwards its progress into a dialog and installs the
 * downloaded file on a second tap.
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
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchGoodsActivity;
import com.quatafen.gitishop.adapter.HomeCategoryAdapter;
import com.quatafen.gitishop.adapter.SimpleSpinnerAdapter;
import com.quatafen.gitishop.adapter.StoreAdapter;
import com.quatafen.gitishop.adapter.StoreCategoryAdapter;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.CategoryEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.StoreFragmentContract;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.UpdateBean;
import com.quatafen.gitishop.service.DownloadService;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.ImageUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.quatafen.gitishop.widget.AppUpdateDialog;
import com.quatafen.gitishop.widget.CommonPopupWindow;
import com.quatafen.gitishop.widget.MallCartBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.nohttp.Headers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the cart bar's change listener, and as the popup builder's
 * callback through getChildView, which wires up the search pop-up's views.
 */
public class StoreFragment extends Fragment implements StoreFragmentContract.IStoreView, MallCartBuilder.CartChangeListener, CommonPopupWindow.ViewInterface {
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.rv_store_category)
    RecyclerView mRecViewCategory;
    @BindView(R.id.rv_store_goods)
    RecyclerView mRecViewGoods;
    @BindView(R.id.iv_store_head)
    ImageView mIvLogo;
    @BindView(R.id.tv_store_name)
    TextView mTvName;
    @BindView(R.id.tv_store_address)
    TextView mTvAddress;
    @BindView(R.id.tv_store_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_store_top)
    RelativeLayout mRlInfo;
    @BindView(R.id.rl_store_top_behind)
    RelativeLayout mRlBehindInfo;
    @BindView(R.id.tv_store_name_behind)
    TextView mTvNameBehind;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.tv_shops_search)
    TextView mTvSearch;
    @BindView(R.id.company_recycler_view)
    RecyclerView mCompanyRecyclerView;
    /**
     * Not bound by ButterKnife; initView looks it up by id, so it is null until then.
     */
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ll_store_scrolling)
    LinearLayout mLlScrollView;

    private StoreCategoryAdapter mCategoryAdapter;
    private StoreAdapter mGoodsAdapter;

    private StoreFragmentContract.IStorePresenter mPresenter;
    Unbinder unbinder;
    /**
     * One list shared by the category adapter and the spinner adapter, so spinner index i and
     * category index i point to the same entry. Index 0 is always the added "all" entry.
     */
    private List<CategoryEntity> mCategoryData = new ArrayList<>();
    /**
     * Refresh and load-more change this list in place, while getGoodsInfoData swaps in a new list
     * and hands it to the adapter with setNewData.
     */
    private List<GoodsEntity> mStoreGoodsData = new ArrayList<>();
    private LinearLayoutManager mLlMgr;
    private MallCartBuilder mCartBuilder;
    private LoadingDialog mLoadingDialog;
    /**
     * Zero-based page counter; it is reset to 0 on refresh, on a category click and on a company
     * click.
     */
    private int pageIndex = 0;
    private String companyCode;
    /**
     * Page count from the last non-empty answer; load-more stops once pageIndex reaches it.
     */
    private int totalPage;
    /**
     * Empty string means no category filter; a category click turns "-1" into "" as well.
     */
    private String categoryCode = "";

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Index of the checked category, so the next click can uncheck it without scanning the list.
     */
    private int lastPosition = 0;
    private List<AppShopCartItem> mSelectGoods = new ArrayList<>();
    private List<AppShopCart> mShopCarts = new ArrayList<>();
    private View mEmptyView;
    private String merchantName;
    private int screenWidth;
    private EditText mEtSearchPop;
    private Button mBtnSearch;
    private CommonPopupWindow mSearchPopWindow;
    /**
     * Category filter for the search pop-up, set by the spinner and kept between pop-ups.
     */
    private String searchCategoryCode = "";
    private AppCompatSpinner mSpinner;
    private SimpleSpinnerAdapter<CategoryEntity> mSpinnerAdapter;
    /**
     * Lets only the first good location fix trigger a company lookup; later fixes from the running
     * client are ignored.
     */
    private boolean isFirst = true;
    public LocationClient mLocationClient = null;
    private List<Company> mCompanyList = new ArrayList<>();
    private HomeCategoryAdapter mCompanyAdapter;
    private RxPermissions rxPermissions;
    /**
     * The download service's own callback, taken from the binder, to which every download event is
     * forwarded.
     */
    private NoHttpUtils.DownLoadCallBack mDownLoadCallBack;


    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        // Binding must happen here, before onViewCreated, because initView and initAdapter use the
        // bound views at once.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates mRefreshLayout, mCartBuilder and mDrawerLayout that the
        // others use, and initLocation creates rxPermissions, which initUpdate needs.
        initView(view);
        initLocation();
        doSomething();
        initUpdate();
    }

    /**
     * 自动更新功能
     */
    private void initUpdate() {
        // RxPermissions emits a single value for the whole request, true only when both storage
        // permissions are granted; a denial just skips the update check.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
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

    private void queryApkUpdate() {
        // Fetches the published version, compares it part by part with the installed version name,
        // and shows the dialog only when the published one is higher.
        NoHttpUtils.getInstance().obtainSingleBean(PacketsUtils.queryAppVersion(), UpdateBean.class, new SingleObjectCallBack<UpdateBean>() {
            @Override
            public void succeed(UpdateBean updateBean, String message) {
                try {
                    String nativeVersion = AppUtils.getAppVersionName();
                    String onlineVersion = updateBean.getVersionNo();
                    // The dot is escaped because split takes a regular expression; an unescaped
                    // dot would match every character.
                    String[] localParts = nativeVersion.split("\\."), netParts = onlineVersion.split("\\.");
                    int diff = 0;
                    // The loop stops at the first part that differs, and a missing part counts as
                    // 0, so "1.2" and "1.2.0" compare equal.
                    for (int i = 0; diff == 0 && i < Math.max(localParts.length, netParts.length); i++) {
                        // Example: published "1.3" against installed "1.2.10": part 0 gives 1-1=0,
                        // part 1 gives 3-2=1, so diff is 1 and the dialog shows.
                        diff = (i < netParts.length ? Integer.parseInt(netParts[i]) : 0) - (i < localParts.length ? Integer.parseInt(localParts[i]) : 0);
                    }
                    if (diff > 0) {
                        showUpdateDialog(updateBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A part that is not a number makes parseInt throw; the check then falls back
                    // to plain string inequality, so any different version name shows the dialog.
                    if (!AppUtils.getAppVersionName().equals(updateBean.getVersionNo())) {
                        showUpdateDialog(updateBean);
                    }
                }
            }

            @Override
            public void failed(String errorInfo) {
            }
        });
    }

    /**
     * Shared between the download callbacks and the dialog button: once the download has finished,
     * the same button installs from apkPath instead of downloading again.
     */
    private boolean isFinish;
    private String apkPath;
    private DownloadService.DownloadBinder mBinder;
    private ServiceConnection mConnection;

    /**
     * The first tap on the button binds the download service and starts the download; a tap after
     * it finishes launches the installer. Closing the dialog does not stop a download that is
     * running.
     */
    private void showUpdateDialog(UpdateBean updateApp) {
        final AppUpdateDialog dialog = new AppUpdateDialog(getContext());
        View view = dialog.getView();
        final TextView title = view.findViewById(R.id.tv_title);
        final TextView info = view.findViewById(R.id.tv_update_info);
        final Button button = view.findViewById(R.id.btn_ok);
        final NumberProgressBar bar = view.findViewById(R.id.npb);
        ImageView closeView = view.findViewById(R.id.iv_close);
        // The download callback's progress value is fed straight into this bar, so its range is 0
        // to 100.
        bar.setMax(100);
        title.setText(String.format("是否升级到%s版本", updateApp.getVersionNo()));
        info.setText("");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinish) {
                    // From Android O on, installing from an app needs the user's per-app
                    // permission; without it the user is sent to settings and this tap ends there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!isHasInstallPermissionWithO(getContext())) {
                            startInstallPermissionSettingActivity(getContext());
                            return;
                        }
                        Intent intent = CommonUtils.getInstallIntent(apkPath);
                        startActivity(intent);
                    } else {
                        hideLoadingDialog();
                        Intent intent = CommonUtils.getInstallIntent(apkPath);
                        startActivity(intent);
                    }
                } else {
                    // The download starts only once the service is connected, because each event
                    // has to be forwarded to the callback the service's binder supplies.
                    mConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                            mBinder = (DownloadService.DownloadBinder) iBinder;
                            mDownLoadCallBack = mBinder.getCallBack();
                            NoHttpUtils.getInstance().downLoadFile(updateApp.getDownloadUrl(), new NoHttpUtils.DownLoadCallBack() {
                                @Override
                                public void onDownloadError(int what, Exception exception) {
                                    mDownLoadCallBack.onDownloadError(what, exception);
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
                                    // Hiding the loading dialog here ends any spinner from an
                                    // earlier step; the button is then swapped for the progress
                                    // bar.
                                    hideLoadingDialog();
                                    mDownLoadCallBack.onStart(what, isResume, beforeLength, headers, allCount);
                                    button.setVisibility(View.GONE);
                                    bar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onProgress(int what, int progress, long fileCount, long speed) {
                                    mDownLoadCallBack.onProgress(what, progress, fileCount, speed);
                                    bar.setProgress(progress);
                                }

                                @Override
                                public void onFinish(int what, String filePath) {
                                    mDownLoadCallBack.onFinish(what, filePath);
                                    bar.setVisibility(View.GONE);
                                    button.setVisibility(View.VISIBLE);
                                    button.setText("现在安装");
                                    // Records completion and the file path so the next tap on the
                                    // button takes the install branch.
                                    isFinish = true;
                                    apkPath = filePath;
                                    // If the user closed the dialog during the download, it is
                                    // shown again with a prompt to install now.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                        title.setText("安装包下载完成");
                                        info.setText("是否现在安装?");
                                        bar.setVisibility(View.GONE);
                                        button.setVisibility(View.VISIBLE);
                                        button.setText("现在安装");
                                    }
                                }

                                @Override
                                public void onCancel(int what) {
                                }
                            });
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                            mBinder.close();
                        }
                    };
                    DownloadService.bindService(getContext(), mConnection);
                }
            }
        });
        dialog.show();
    }

    /**
     * Request code for the unknown-sources settings screen. Because that screen is started from
     * the activity, its result goes to the activity, not to this fragment.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 244;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // Without a context the answer is false, which makes the caller open the settings screen;
        // that method then also returns at once on a null context.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 开启安装未知来源权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The package: URI opens the settings page for this app itself instead of the list of all
        // apps.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * 获取地理位置
     */
    private void initLocation() {
        // This also creates the RxPermissions instance that initUpdate later reuses.
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    actionLocate();
                } else {
                    //这里做失败的处理
                    AppConstants.getInstance().setLatitude(-1);
                    AppConstants.getInstance().setLongitude(-1);
                    mPresenter.queryCompanyByLocation();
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

    private void actionLocate() {
        mLocationClient = new LocationClient(getActivity());
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int locType = location.getLocType();
                // Only GPS, offline and network fixes count as success; any other type takes the
                // fallback branch.
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation ||
                        locType == BDLocation.TypeNetWorkLocation) {
                    if (isFirst) {
                        double latitude = location.getLatitude();    //获取纬度信息
                        double longitude = location.getLongitude();    //获取经度信息
                        AppConstants.getInstance().setLatitude(latitude);
                        AppConstants.getInstance().setLongitude(longitude);
                        mPresenter.queryCompanyByLocation();
                    }
                    // Cleared after the first good fix, so later callbacks from the still running
                    // client do not query companies again.
                    isFirst = false;
                } else {
                    //定位失败时使用默认经纬度
                    AppConstants.getInstance().setLatitude(31.698057);
                    AppConstants.getInstance().setLongitude(117.300701);
                    mPresenter.queryCompanyByLocation();
                    Toast.makeText(getContext(), "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        mLocationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on; the Wi-Fi cache timeout 5 * 60 * 1000 is 300000 ms, five
        // minutes.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(true);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void doSomething() {
        // Adapters must exist before initListener attaches listeners to them.
        initAdapter();
        initListener();
        initRefresh();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned off during a refresh so the two cannot overlap;
                // getRefreshedGoodsData turns it back on.
                mRefreshLayout.setEnableLoadMore(false);
                pageIndex = 0;
                mPresenter.pullDown(pageIndex, categoryCode);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Refresh is turned off during load-more; getLoadMoreGoodsData or endRefresh turns
                // it back on.
                mRefreshLayout.setEnableRefresh(false);
                pageIndex++;
                // Pages are zero-based. With totalPage 3, pages 0 to 2 load; the next pull makes
                // pageIndex 3, which is not below 3, so no request is sent and refresh is enabled
                // again right away.
                if (pageIndex >= totalPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mPresenter.pullUp(pageIndex, categoryCode);
                }
            }
        });
    }

    private void initListener() {
        // The fragment listens for cart changes made through the bottom cart bar.
        mCartBuilder.setListener(this);

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchPop();
            }
        });

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // A tap on the item body opens the goods detail screen with the item's company
                    // code, product code and the current merchant name.
                    case R.id.rl_item_store_content:
                        Bundle bundle = new Bundle();
                        bundle.putString("companyCode", mStoreGoodsData.get(position).getCompanyCode());
                        bundle.putString("productCode", mStoreGoodsData.get(position).getProductCode());
                        bundle.putString("MerchantName", merchantName);
                        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.iv_item_store_plus:
                        // The plus button asks the presenter to add the item; the answer comes
                        // back through operateCartData.
                        mPresenter.addCart(mStoreGoodsData.get(position).getProductCode(),
                                mStoreGoodsData.get(position).getCompanyCode(),
                                mStoreGoodsData.get(position).getCompanyName());
                        break;
                }
            }
        });
        //商品分类点击
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the category already checked, or on a null entry, is ignored so the
                // same page is not fetched again.
                if (lastPosition == position || mCategoryData.get(position) == null) {
                    return;
                }
                // Unchecks the old row and checks the new one, updating only those two rows in the
                // adapter.
                mCategoryData.get(lastPosition).setChecked(false);
                mCategoryAdapter.setData(lastPosition, mCategoryData.get(lastPosition));
                mCategoryData.get(position).setChecked(true);
                mCategoryAdapter.setData(position, mCategoryData.get(position));
                lastPosition = position;
                pageIndex = 0;
                categoryCode = mCategoryData.get(position).getCategoryCode();
                // The "-1" code is sent as an empty category, the same as the unfiltered request.
                if ("-1".equals(categoryCode)) {
                    categoryCode = "";
                }
                mPresenter.obtainGoodsData(companyCode, pageIndex, categoryCode);
            }
        });
        //滚动监听事件
        mRecViewGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header info block hides on an upward scroll once the first visible item is
                // past the top, and the compact name bar takes its place.
                int firstPosition = mLlMgr.findFirstVisibleItemPosition();
                //上滑消失
                if (firstPosition != 0 && mRlInfo.getVisibility() == View.VISIBLE) {
                    if (dy > 0) {
                        CommonUtils.setGoneAlpha(mRlInfo);
                        if (mRlBehindInfo.getVisibility() == View.GONE) {
                            CommonUtils.setVisibleAlpha(mRlBehindInfo);
                        }
                    }
                }
                //下滑出现
                if (firstPosition == 0 && mRlInfo.getVisibility() == View.GONE) {
                    // The full header comes back only when scrolling down and the list cannot
                    // scroll up any further, so it does not flicker while the list is still
                    // moving.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        CommonUtils.setVisibleAlpha(mRlInfo);
                        if (mRlBehindInfo.getVisibility() == View.VISIBLE) {
                            CommonUtils.setGoneAlpha(mRlBehindInfo);
                        }
                    }
                }
            }
        });

        //公司条目点击
        mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Changing company resets paging and the category filter, loads that company's
                // goods, closes the drawer and updates the header and cart bar.
                Company company = mCompanyList.get(position);
                pageIndex = 0;
                categoryCode = "";
                mPresenter.obtain(company.getCompanyCode(), 0, "");
                mDrawerLayout.closeDrawer(Gravity.START, true);
                setCompanyInfo(company);
            }
        });
    }

    private void setCompanyInfo(Company company) {
        // Also stores companyCode and merchantName, which later goods requests, detail screens and
        // searches read.
        ImageUtils.showSmallImage(getContext(), company.getLogo(), mIvLogo);
        mTvName.setText(company.getCompanyName());
        mTvAddress.setText(company.getCompanyAddress());
        mTvPhone.setText(company.getPhone1());
        companyCode = company.getCompanyCode();
        merchantName = company.getCompanyName();
        mTvNameBehind.setText(company.getCompanyName());
        // Passes the new merchant to the cart bar, which was built with the values these fields
        // held when initView ran.
        mCartBuilder.setMerchant(companyCode, merchantName);
    }

    private void initAdapter() {
        //左边菜单的适配器
        mCategoryAdapter = new StoreCategoryAdapter(R.layout.item_store_category, mCategoryData);
        //右边商品的适配器
        mGoodsAdapter = new StoreAdapter(R.layout.item_store_goods, mStoreGoodsData);
        //配置适配器
        mRecViewCategory.setAdapter(mCategoryAdapter);
        mRecViewGoods.setAdapter(mGoodsAdapter);
        //公司列表顶部加上状态栏高度
        addMargin();
        //配置公司列表
        mCompanyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCompanyAdapter = new HomeCategoryAdapter(R.layout.item_homepage_category, mCompanyList);
        mCompanyRecyclerView.setAdapter(mCompanyAdapter);
        // The spinner lists the same entries as the category column, showing each entry's name.
        mSpinnerAdapter = new SimpleSpinnerAdapter<CategoryEntity>(getContext(), mCategoryData) {
            @Override
            public String setName(CategoryEntity item) {
                return item.getName();
            }
        };


    }

    private void addMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                mCompanyRecyclerView.getLayoutParams();
        // The existing top margin is increased by the status bar height, so the company list
        // starts below the status bar.
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin + getStatusBarHeight(),
                layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Reads the platform's own status bar height resource by name from the system resources.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);

    }

    private void initView(View view) {
        mDrawerLayout = view.findViewById(R.id.drawer_layout);
        mLoadingDialog = new LoadingDialog(getActivity());
        mIvLeft.setImageResource(R.mipmap.ic_menu);
        // Shown by the goods adapter when a company's goods list comes back empty.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_goods, null);
        mRefreshLayout = view.findViewById(R.id.refresh_layout_store);
        // The cart bar is attached to the window's decor view, so it sits over the whole activity.
        mCartBuilder = new MallCartBuilder(getContext(), getActivity().getWindow().getDecorView(),
                companyCode, merchantName);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        mLlMgr = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecViewGoods.setLayoutManager(mLlMgr);
        mRecViewCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        ((SimpleItemAnimator) mRecViewCategory.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void showSearchPop() {
        // A new pop-up is built on each tap and dropped down below the top layout; its views are
        // wired in getChildView.
        mSearchPopWindow =
                new CommonPopupWindow.Builder(getContext())
                        .setView(R.layout.search_pop_layout)
                        .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.anim_pop_top_to_down)
                        .setViewOnclickListener(StoreFragment.this)
                        .setBackGroundLevel(0.9f)
                        .setOutsideTouchable(true)
                        .create();
        mSearchPopWindow.showAsDropDown(mTopLayout);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by the popup builder while it inflates the layout; only the search layout is
        // handled.
        switch (layoutResId) {
            case R.layout.search_pop_layout:
                mSpinner = view.findViewById(R.id.spinner);
                mEtSearchPop = view.findViewById(R.id.et_search);
                mBtnSearch = view.findViewById(R.id.btn_confirm);
                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the typed keyword and the chosen category to the presenter; the
                        // answer arrives in getSearchItemsData.
                        mPresenter.searchAction("0", 0, mEtSearchPop.getText().toString(), searchCategoryCode);
                    }
                });
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads from mCategoryData by index, which works because the spinner
                        // adapter is backed by that same list.
                        searchCategoryCode = mCategoryData.get(i).getCategoryCode();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        mLoadingDialog.showDialog();
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingDialog.hideDialog();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartChanged(OnChartChangedEvent event) {
        // Runs on the main thread for each cart-change event and reloads the bottom cart bar.
        mCartBuilder.refreshBottomCart("");
    }

    @Override
    public void getGoodsInfoData(GoodsInfoEntity goodsInfo) {
        // The adapter gets a new list here, so later refresh and load-more calls change this new
        // list.
        mStoreGoodsData = goodsInfo.getGoodsList();
        // An empty result shows the empty view and leaves totalPage unchanged. A non-empty one
        // clears the no-more-data flag, so paging can start again after a new category or company.
        if (goodsInfo.getGoodsList().size() == 0) {
            mGoodsAdapter.setNewData(mStoreGoodsData);
            mGoodsAdapter.setEmptyView(mEmptyView);
        } else {
            mRefreshLayout.setNoMoreData(false);
            totalPage = goodsInfo.getTotalPage();
            mGoodsAdapter.setNewData(mStoreGoodsData);
        }
    }

    @Override
    public void getStoreCategory(List<StoreCategoryEntity> categoryEntity) {
        // Rebuilds the category column with a leading "all" entry that is checked, and resets
        // lastPosition to 0 to match it.
        mRefreshLayout.setEnableLoadMore(true);
        mCategoryData.clear();
        CategoryEntity category = new CategoryEntity();
        category.setName("所有");
        category.setChecked(true);
        mCategoryData.add(category);
        for (int i = 0; i < categoryEntity.size(); i++) {
            CategoryEntity entity = new CategoryEntity();
            entity.setCategoryCode(categoryEntity.get(i).getProductClassCode());
            entity.setName(categoryEntity.get(i).getProductClassName());
            mCategoryData.add(entity);
        }
        if (mCategoryData.size() > 0) {
            mCategoryData.get(0).setChecked(true);
            lastPosition = 0;
        }
        mCategoryAdapter.notifyDataSetChanged();
        // The spinner shares the list, so it has to be notified as well.
        mSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCartGoodsData(List<AppShopCartItem> goodsData, List<AppShopCart> shops) {
        // Copies the items into the list that search and cart handling read, and keeps the shops
        // list to pass on to the search screen.
        mSelectGoods.clear();
        mSelectGoods.addAll(goodsData);
        mCartBuilder.showAdapter(mSelectGoods, shops);
        mCartBuilder.setAllGoods(shops);
        mShopCarts = shops;
    }

    @Override
    public void operateCartData(List<AppShopCartItem> goodsData, String companyCode, List<AppShopCart> shops) {
        mSelectGoods = goodsData;
        // The answer holds every shop's cart; the bar reloads the shown company's, as
        // StoreActivity's does.
        mCartBuilder.refreshBottomCart("");
    }

    @Override
    public void getRefreshedGoodsData(GoodsInfoEntity goodsInfo) {
        // Ends the refresh animation and replaces the list contents with page 0, keeping the same
        // list object the adapter holds.
        mRefreshLayout.finishRefresh();
        totalPage = goodsInfo.getTotalPage();
        mStoreGoodsData.clear();
        mStoreGoodsData.addAll(goodsInfo.getGoodsList());
        mRefreshLayout.setEnableLoadMore(true);
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getLoadMoreGoodsData(GoodsInfoEntity goodsInfo) {
        // Appends the page and gives back the refresh that onLoadMore turned off.
        mRefreshLayout.finishLoadMore();
        totalPage = goodsInfo.getTotalPage();
        mRefreshLayout.setEnableRefresh(true);
        mStoreGoodsData.addAll(goodsInfo.getGoodsList());
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSearchItemsData(SearchItemsEntity entity) {
        // Closes the pop-up and opens the search screen with the keyword, the JSON-encoded result,
        // the merchant, the chosen category and the current cart.
        mSearchPopWindow.dismiss();
        Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
        intent.putExtra("SearchKeyWord", mEtSearchPop.getText().toString().trim());
        intent.putExtra("SearchItems", JSON.toJSONString(entity));
        intent.putExtra("SearchType", "0");
        intent.putExtra("MerchantCode", companyCode);
        intent.putExtra("MerchantName", merchantName);
        intent.putExtra("CategoryCode", searchCategoryCode);
        intent.putExtra("shop", JSON.toJSONString(mSelectGoods));
        intent.putExtra("cart", JSON.toJSONString(mShopCarts));
        startActivity(intent);
    }

    @Override
    public void getCompany(List<Company> companyList) {
        // Fills the drawer's company list in place, so the adapter keeps its reference.
        mCompanyList.clear();
        mCompanyList.addAll(companyList);
        mCompanyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCompanyInfo(Company company) {
        setCompanyInfo(company);
    }

    @Override
    public void endRefresh() {
        // A failed refresh ends here, so the spinner does not keep running.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        // A failed load-more ends here too, and gives back the refresh it had turned off.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableRefresh(true);
        }
    }


    @Override
    public void setPresenter(StoreFragmentContract.IStorePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSelectGoods(List<AppShopCartItem> selectGoods) {
        mSelectGoods = selectGoods;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only when not yet registered avoids an EventBus error when onStart runs
        // again after the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing the pop-up keeps it from outliving the fragment's window.
        if (mSearchPopWindow != null && mSearchPopWindow.isShowing()) {
            mSearchPopWindow.dismiss();
        }
        // Unbinds the download service if the update flow ever bound it.
        if (mConnection != null) {
            getContext().unbindService(mConnection);
        }
    }
}
