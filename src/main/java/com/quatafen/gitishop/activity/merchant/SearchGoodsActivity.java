/*
 * Shows goods search results for a merchant, lets the user search again, page through results,
 * open a product's details or add it to the cart. initView reads the intent extras and the first
 * page of results (JSON) into mGoodsList, which the adapter built in doSomething shares, so
 * initView must have run first. Searches, refreshes and load-mores send merchantCode, pageIndex,
 * keyWord and categoryCode to the presenter. Results come back through getSearchItemsData,
 * getRefreshedSearchItemsData or refreshNoData, which replace or extend the list and set the
 * no-more-data state. Cart changes travel as OnChartChangedEvent over EventBus, which is
 * registered in onStart and removed in onDestroy, and each one makes mCartBuilder redraw the
 * bottom cart.
 */
package com.quatafen.gitishop.activity.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.GoodsItemsAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.contract.SearchItemsContract;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.presenter.SearchItemsPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.quatafen.gitishop.widget.MallCartBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索商品
 */
public class SearchGoodsActivity extends BaseActivity<SearchItemsContract.ISearchItemsView, SearchItemsPresenter> implements SearchItemsContract.ISearchItemsView {

    @BindView(R.id.rv_search_items)
    RecyclerView mRecView;
    @BindView(R.id.edt_shops_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.v_no_data)
    ViewGroup nodata;


    private GoodsItemsAdapter mGoodsAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Click listeners look items up by position in this list, so every place that gives the
     * adapter a new list also reassigns this field.
     */
    private List<GoodsEntity> mGoodsList = new ArrayList<>();
    private String merchantCode;  //商户编码
    private String merchantName;  //商户名称
    private String categoryCode; //分类的code
    private String keyWord; // 搜索的关键字
    private String searchType = "0";
    /**
     * Zero-based index of the page last requested: reset to 0 for a new search or refresh, and
     * raised by one before each load-more.
     */
    private int pageIndex = 0;
    private int totalPage;
    private MallCartBuilder mCartBuilder; // 购物车弹出动画
    private List<AppShopCartItem> mSelectGoods = new ArrayList<>();
    private List<AppShopCart> appShopCarts = new ArrayList<>();
    boolean isFirst = true; //统计是否是第一次  运用到onResume

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_goods);
    }

    @Override
    protected SearchItemsPresenter createPresenter() {
        return new SearchItemsPresenter();
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout_search);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The first page arrives ready-made as JSON, so opening the screen makes no request of its
        // own.
        String searchJson = getIntent().getStringExtra("SearchItems");
        keyWord = getIntent().getStringExtra("SearchKeyWord");
        searchType = getIntent().getStringExtra("SearchType");
        categoryCode = getIntent().getStringExtra("CategoryCode");

        if (AppStringUtils.isEmpty(searchJson)) {
            AppActivityUtils.getInstance().removeActivity(this);
            return;
        } else {
            SearchItemsEntity entity = JSON.parseObject(searchJson, SearchItemsEntity.class);
            mGoodsList = entity.getGoodsList();
            // mCartBuilder is created whatever the parsed goods list holds; onChartChanged and
            // addCart use it.
            merchantCode = getIntent().getStringExtra("MerchantCode");  //获取二级页面传过来的商户编码
            merchantName = getIntent().getStringExtra("MerchantName");  //获取二级页面传过来的商户名称
            mCartBuilder = new MallCartBuilder(this, getWindow().getDecorView(), merchantCode, merchantName);
            // nodata is hidden only when at least one item came in, so a null or empty first page
            // leaves the layout's no-data view as it is.
            if (mGoodsList != null) {

                if(mGoodsList.size() > 0){
                    nodata.setVisibility(View.GONE);
                }
            }
        }
        // Putting the keyword back in the box lets the user edit the last query, and places the
        // cursor after it.
        mEdtSearch.setText(keyWord);
        mEdtSearch.setSelection(mEdtSearch.length()); //将焦点移动到最后
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartChanged(OnChartChangedEvent event) {
        // Runs for every cart change event, including the ones posted by onResume and addCart, and
        // redraws the cart bar from scratch.
        mCartBuilder.refreshBottomCart("");
    }

    @Override
    protected void doSomething() {
        initAdapter();
        initRefresh();
        initListener();
    }

    private void initRefresh() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The response arrives in getRefreshedSearchItemsData; while the layout is
                // Refreshing it replaces the list rather than appending to it.
                pageIndex = 0;
                mPresenter.pullDown(merchantCode, pageIndex, keyWord, categoryCode);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the request so it names the page being fetched; with
                // totalPage 3, loads fetch pages 1 and 2, and then the check in
                // getRefreshedSearchItemsData stops paging.
                pageIndex++;
                mPresenter.pullUp(merchantCode, pageIndex, keyWord, categoryCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on the first resume only, so the cart bar shows the current cart when the screen
        // opens. onStart has already registered the subscriber, so the event reaches
        // onChartChanged.
        if (isFirst) {
            EventBus.getDefault().post(new OnChartChangedEvent());
            isFirst = false;
        }
    }

    private void initAdapter() {
        mGoodsAdapter = new GoodsItemsAdapter(R.layout.item_search_items, mGoodsList, merchantName);
        mRecView.setAdapter(mGoodsAdapter);

    }

    /**
     * 监听
     */
    private void initListener() {
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入商品详情
                Bundle bundle = new Bundle();
                bundle.putString("companyCode", mGoodsList.get(position).getCompanyCode());
                bundle.putString("productCode", mGoodsList.get(position).getProductCode());
                // The details screen gets the item's own company name, not the merchantName field.
                bundle.putString("MerchantName",mGoodsList.get(position).getCompanyName());
                intentActivity(GoodsDetailsActivity.class, bundle, false);
            }
        });

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity entity = mGoodsList.get(position);
                // A child click adds this item to the cart by its product and company codes.
                addCart(entity.getProductCode(),entity.getCompanyCode(),entity.getCompanyName());
            }
        });

        // 搜索事件点击监听
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the system still handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = mEdtSearch.getText().toString().trim();
                    /// 判断搜索关键字
                    if (AppStringUtils.isEmpty(keyWord)) {
                        showToast("请输入搜索关键字");
                        // An empty keyword sends no request. It keeps the old results and the old
                        // pageIndex.
                        return false;
                    }
                    // A new search restarts at page 0, and its result goes to getSearchItemsData,
                    // not the refresh callback.
                    pageIndex = 0;
                    mPresenter.searchAction(merchantCode,pageIndex, keyWord, categoryCode);
                    return true;
                }
                return false;
            }
        });

    }

    private void addCart(String productCode,String companyCode,String companyName) {
        showLoadingDialog();
        String packet = PacketsUtils.addCart(productCode, companyCode, companyName, "1", "");
        NoHttpUtils.getInstance().obtainMultipleBean(packet, AppShopCart.class, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> beans, String msg) {
                hideLoadingDialog();
                // The event makes this screen, and any other subscriber, refresh its cart bar.
                EventBus.getDefault().post(new OnChartChangedEvent());
                List<AppShopCartItem> cartItemList = new ArrayList<>();
                // Flattens the per-shop carts into one item list, copying each shop's company name
                // onto its items. For example, shops with 3 and 1 items give 4 items.
                for (AppShopCart appshopcart : beans) {
                    for (AppShopCartItem appShopCartItem : appshopcart.getAppShopCartItemList()) {
                        appShopCartItem.setCompanyName(appshopcart.getCompanyName());
                        cartItemList.add(appShopCartItem);
                    }
                }
                mCartBuilder.showAdapter(cartItemList, beans);
            }

            @Override
            public void failed(String errorCode) {
                // On failure the error code itself is shown as the toast text.
                ToastUtils.showShort(errorCode);
                hideLoadingDialog();
            }
        });
    }



    @OnClick({R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;

        }
    }


    @Override
    public void getSearchItemsData(SearchItemsEntity bean) {
        // Clears the no-more-data flag left by the previous query before it is decided again for
        // this one.
        mRefreshLayout.setNoMoreData(false);
        totalPage = bean.getTotalPage();
        mGoodsList = bean.getGoodsList();
        mGoodsAdapter.setNewData(mGoodsList);

        // After a new search pageIndex is 0, so load-more is closed only when totalPage is 0 or 1.
        if ((pageIndex + 1) >= totalPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(mGoodsList.size() > 0){
            nodata.setVisibility(View.GONE);
        }else{
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getRefreshedSearchItemsData(SearchItemsEntity bean) {
        totalPage = bean.getTotalPage();

        // The layout state tells whether this response answers a pull-down, which replaces the
        // list, or a load-more, which appends the page.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
            // keep the click listeners' list in sync with the adapter data
            mGoodsList = bean.getGoodsList();
            mGoodsAdapter.setNewData(mGoodsList);
        }

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            // Appended pages go through the adapter, so mGoodsList is not reassigned here.
            mGoodsAdapter.addData(bean.getGoodsList());
        }

        // A null or empty goods list ends paging whatever totalPage says.
        if (null == bean.getGoodsList() || 0 == bean.getGoodsList().size()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // pageIndex is 0-based: with totalPage 3, page 2 is the last, as in getSearchItemsData.
            if ((pageIndex + 1) >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void refreshNoData() {
        // With no data, a refresh just ends and re-enables loading, while a load-more ends and
        // closes further paging.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a later onStart from registering a second time, which EventBus rejects.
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
    }
}
