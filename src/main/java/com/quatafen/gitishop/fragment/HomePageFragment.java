/*
 * Shows the home screen: a header with a status-bar spacer, an image banner and a grid of
 * companies, above a two-column grid of hot goods with pull-to-refresh, paged load-more and a
 * goods or shops search box. It is the view side of a presenter contract: view creation asks the
 * presenter for page 0, and the presenter answers through the HomePageView callbacks with
 * recommend, category, refresh and search results. pageIndex and totalPage are shared between the
 * refresh listeners and getRefreshedHotGoodsData, which uses them to decide when paging ends.
 * Location permission is requested on view creation, and the coordinates, or -1 when refused, are
 * stored in AppConstants.
 */
package com.quatafen.gitishop.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.activity.merchant.SearchItemsActivity;
import com.quatafen.gitishop.activity.merchant.ShopsActivity;
import com.quatafen.gitishop.activity.merchant.StoreActivity;
import com.quatafen.gitishop.adapter.HomeCategoryAdapter;
import com.quatafen.gitishop.adapter.HomepageAdapter;
import com.quatafen.gitishop.bean.hot.HotGoodsEntity;
import com.quatafen.gitishop.bean.hot.HotGoodsListEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.HomePageContract;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.dialog.SearchPopWindow;
import com.quatafen.gitishop.utils.AppScreenMgr;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.widget.GlideImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageFragment extends Fragment implements HomePageContract.HomePageView, SearchPopWindow.SearchItemClickListener {
    @BindView(R.id.rv_homepage_grid)
    RecyclerView mRecView;
    @BindView(R.id.ll_homepage_search)
    LinearLayout mLlSearch;
    /**
     * Lives in the header layout, not the fragment layout, so it is found in initHeadView rather
     * than bound by annotation.
     */
    private RecyclerView mCategoryView;
    @BindView(R.id.tv_homepage_search)
    TextView mTvSearch;
    @BindView(R.id.view_homepage_top)
    View mTopView;
    @BindView(R.id.edt_homepage_search)
    EditText mEdtSearch;

    private HomePageContract.IHomePagePresenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private HomepageAdapter mAdapter;
    private HomeCategoryAdapter mCategoryAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private Banner mBanner;
    /**
     * The adapter is built on this list; getHomePageRecommendData later replaces the reference and
     * hands the new list to the adapter.
     */
    private List<HotGoodsListEntity> mRecommendData = new ArrayList<>();
    /**
     * The same instance the category adapter shows, and the click listener reads it by position,
     * so it is refilled in place rather than replaced.
     */
    private List<Company> mCategoryData = new ArrayList<>();
    private View mHeadView;
    private SearchPopWindow mSearchPpw;
    /**
     * "0" searches goods and "1" searches shops. It follows the label in mTvSearch, as set in
     * onSearchItemClick.
     */
    private String searchType = "0";
    private boolean isAll;
    /**
     * Page count from the latest refresh or load-more response, compared with pageIndex to close
     * load-more.
     */
    private int totalPage;
    //Banner图片
    Integer[] images = {R.mipmap.ic_homepage_banner_1, R.mipmap.ic_homepage_banner_2,
            R.mipmap.ic_homepage_banner_3};
    /**
     * Zero-based index of the last requested page of hot goods; reset by initData and pull-down,
     * advanced by load-more.
     */
    private int pageIndex = 0;
    Unbinder unbinder;
    /**
     * Stays null until location permission is granted and actionLocate runs.
     */
    public LocationClient mLocationClient = null;
    private RxPermissions rxPermissions;

    public HomePageFragment() {
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Fills the annotated fields; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingDialog = new LoadingDialog(getActivity());
        // The order matters: initView creates rxPermissions for initLocation and builds the header
        // and category list that initAdapter uses, and initAdapter must run before initListener,
        // which sets listeners on both adapters.
        initView(view);
        initLocation();
        initAdapter();
        initData();
        initRefresh();
        initListener();
    }

    private void initLocation() {
        // RxPermissions emits one Boolean for both permissions, true only when all of them are
        // granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @SuppressLint("MissingPermission")
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    actionLocate();
                } else {
                    // -1.0 for both coordinates marks that no location is available.
                    AppConstants.getInstance().setLatitude(-1.0);
                    AppConstants.getInstance().setLongitude(-1.0);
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
        mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix received overwrites the stored coordinates. Location starts only once
                // the permission is granted, so the -1 placeholders of a refusal stay.
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                AppConstants.getInstance().setLatitude(latitude);
                AppConstants.getInstance().setLongitude(longitude);
            }
        });

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks the Baidu client for a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(true);
        // 5 * 60 * 1000 gives 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always starts again from the first page.
                pageIndex = 0;
                mPresenter.pullDown(pageIndex);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the request, so the presenter gets the next page:
                // with page 0 shown, the first load-more asks for page 1.
                pageIndex++;
                mPresenter.pullUp(pageIndex);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new HomepageAdapter(R.layout.item_homepage_hot, mRecommendData);
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.load_view_layout;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.tv_loading;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.tv_fail;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.tv_complete;
            }
        });

        // The header holds the banner and the category grid, so they scroll with the goods grid as
        // its first row.
        mAdapter.addHeaderView(mHeadView);
        mRecView.setAdapter(mAdapter);

        mCategoryAdapter = new HomeCategoryAdapter(R.layout.item_homepage_category, mCategoryData);
        mCategoryView.setAdapter(mCategoryAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击商品名进入商品详情查看商品信息
                HotGoodsListEntity item = (HotGoodsListEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("companyCode", item.getCompanyCode());
                bundle.putString("productCode", item.getProductCode());
                bundle.putString("MerchantName", item.getCompanyName());
                Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEdtSearch.getText().toString().trim();
                    // A blank key shows a toast and returns false, leaving the action unconsumed;
                    // a non-empty key starts the search, whose result arrives in
                    // getHomePageSearchData.
                    if (AppStringUtils.isEmpty(key)) {
                        showToast("请输入搜索关键字");
                        return false;
                    }
                    mPresenter.searchAction(0, key);
                    return true;
                }
                return false;
            }
        });

        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isAll = false;
                Intent intent = new Intent(getContext(), StoreActivity.class);
                intent.putExtra("companyName", mCategoryData.get(position).getCompanyName());
                intent.putExtra("companyCode", mCategoryData.get(position).getCompanyCode());
                intent.putExtra("logo", mCategoryData.get(position).getLogo());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        pageIndex = 0;
        // The presenter arrives through setPresenter; if it is not set yet, no data is requested
        // and nothing here retries.
        if (mPresenter != null) {
            mPresenter.obtain(pageIndex);
        }
    }

    private void initView(View view) {
        ViewGroup.LayoutParams lp = mTopView.getLayoutParams();
        // The spacer is as tall as the status bar, so the content below starts under it.
        lp.height = AppScreenMgr.getStatusHeight(getActivity());
        mTopView.setLayoutParams(lp);
        rxPermissions = new RxPermissions(getActivity());
        // Inflated without a parent because it is handed to the adapter as a header view, not
        // added to a layout here.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.include_homepage_scroll, null);
        initHeadView(mHeadView);
        mRefreshLayout = view.findViewById(R.id.refresh_layout_homepage);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecView.setLayoutManager(layoutManager);

        // Five columns with vertical scrolling turned off, so the category grid never scrolls
        // inside the header and the outer goods grid does all the scrolling.
        GridLayoutManager classifyLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCategoryView.setLayoutManager(classifyLayoutManager);
    }

    private void initHeadView(View view) {
        mCategoryView = view.findViewById(R.id.rv_homepage_classify);
        mEmptyView = view.findViewById(R.id.include_homepage_view);
        mBanner = view.findViewById(R.id.banner_homepage);
        // The banner changes page every 5000 ms, five seconds, and loads the three drawable ids in
        // images through GlideImageLoader.
        mBanner.setDelayTime(5000).setImageLoader(new GlideImageLoader());
        mBanner.setImages(Arrays.asList(images)).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the search row's click listener; unbinding a second
        // time throws IllegalStateException.
        unbinder.unbind();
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

    @Override
    public void getHomePageRecommendData(HotGoodsEntity entity) {
        // Replaces the whole goods list and shows the empty placeholder in the header when the
        // list has no items, hiding it otherwise.
        mRecommendData = entity.getHotGoodsList();
        mAdapter.setNewData(mRecommendData);
        if (mRecommendData.size() == 0) {
            if (mEmptyView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getHomePageCategoryData(List<Company> list) {
        // Refilled in place so the adapter and the click listener keep reading the same instance.
        mCategoryData.clear();
        if (list.size() > 10) {
            for (int i = 0; i < 9; i++) {
                mCategoryData.add(list.get(i));
            }
        } else {
            mCategoryData.addAll(list);
        }
        mCategoryAdapter.setNewData(mCategoryData);
    }

    @Override
    public void getHomePageSearchData(SearchItemsEntity searchItemsEntity) {
        // The key is read again from the edit box, so it reflects the text when the response
        // arrives, not when the search began. A shops search shows the shops found, as
        // ShopsActivity's search mode does.
        Intent intent = new Intent(getActivity(), "1".equals(searchType) ? ShopsActivity.class : SearchItemsActivity.class);
        // ShopsType 1, the key, the results and SearchType go to whichever activity opens;
        // SearchType carries "0" or "1".
        intent.putExtra("ShopsType", 1);
        //搜索关键字
        intent.putExtra("SearchKeyWord", mEdtSearch.getText().toString().trim());
        //返回的数据
        intent.putExtra("SearchItems", JSON.toJSONString(searchItemsEntity));
        intent.putExtra("SearchType", searchType);
        startActivity(intent);
    }

    @Override
    public void getRefreshedHotGoodsData(HotGoodsEntity hotGoodsEntity) {
        // Both branches below depend on the page count, so it is stored before the refresh state
        // is checked.
        totalPage = hotGoodsEntity.getTotoalPage();
        // The layout's state tells which gesture made the request: Refreshing replaces the list,
        // Loading appends the page, and in any other state the list is left as it is.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            // A fresh first page may have more pages after it, so an earlier no-more-data state is
            // cleared.
            mRefreshLayout.setNoMoreData(false);
            mAdapter.setNewData(hotGoodsEntity.getHotGoodsList());
            if (hotGoodsEntity.getHotGoodsList().size() == 0) {
                if (mEmptyView.getVisibility() == View.GONE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mAdapter.addData(hotGoodsEntity.getHotGoodsList());
        }

        // Load-more is closed when a page comes back empty or when pageIndex + 1 reaches
        // totalPage. For example, with totalPage 3, a response while pageIndex is 2 ends it, while
        // pageIndex 1 still allows one more request.
        if (hotGoodsEntity.getHotGoodsList() == null || hotGoodsEntity.getHotGoodsList().size() == 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if ((pageIndex + 1) >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setPresenter(HomePageContract.IHomePagePresenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.ll_homepage_search})
    public void onViewClicked(View view) {
        // Only ll_homepage_search is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.ll_homepage_search:
                //内容改变搜索类型改变
                if (mTvSearch.getText().toString().equals(getString(R.string.shops))) {
                    mSearchPpw = new SearchPopWindow(getActivity(), getString(R.string.goods));
                    mSearchPpw.show(mLlSearch);
                } else if (mTvSearch.getText().toString().equals(getString(R.string.goods))) {
                    mSearchPpw = new SearchPopWindow(getActivity(), getString(R.string.shops));
                    mSearchPpw.show(mLlSearch);
                }
                mSearchPpw.setItemListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the request queue obtained from NoHttpUtils when the fragment is destroyed.
        NoHttpUtils.getCallServer().stopQueue();
    }

    @Override
    public void onSearchItemClick() {
        // Runs when the popup option is chosen; a label that matches neither string leaves both
        // the label and searchType unchanged.
        if (mTvSearch.getText().toString().equals(getString(R.string.shops))) {
            mTvSearch.setText(R.string.goods);
            searchType = "0";
        } else if (mTvSearch.getText().toString().equals(getString(R.string.goods))) {
            mTvSearch.setText(R.string.shops);
            searchType = "1";
        }
    }
}
