/*
 * Shows one merchant's shop page: a category list on the left, a paged goods list, a search box
 * and a bottom cart, with the shop's code, name and logo taken from the launching intent.
 * doSomething builds the adapters, asks StorePresenter for the first data, then wires listeners
 * and paging, and the presenter answers through the IStoreView callbacks below. pageIndex,
 * totalPage and categoryCode are shared by category clicks, pull-to-refresh, load-more and those
 * callbacks, so each request resets or advances them before calling the presenter. Cart changes go
 * through an EventBus event that makes MallCartBuilder redraw the bottom cart.
 */
package com.quatafen.gitishop.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.StoreAdapter;
import com.quatafen.gitishop.adapter.StoreCategoryAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.CategoryEntity;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.contract.StoreContract;
import com.quatafen.gitishop.event.OnChartChangedEvent;
import com.quatafen.gitishop.presenter.StorePresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.ImageUtils;
import com.quatafen.gitishop.widget.MallCartBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity<StoreContract.IStoreView, StorePresenter> implements StoreContract.IStoreView, MallCartBuilder.CartChangeListener {
    private static final String TAG = "JJStoreActivity";

    @BindView(R.id.rv_store_goods)
    RecyclerView mRecViewGoods;
    @BindView(R.id.rv_store_category)
    RecyclerView mRecViewCategory;
    @BindView(R.id.rl_store_top)
    RelativeLayout mRlInfo;
    @BindView(R.id.rl_store_top_behind)
    RelativeLayout mRlBehindInfo;
    @BindView(R.id.ll_store_scrolling)
    LinearLayout mLlScrollView;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_store_head)
    ImageView mIvLogo;
    @BindView(R.id.tv_store_address)
    TextView mTvAddress;
    @BindView(R.id.tv_store_name)
    TextView mTvName;
    @BindView(R.id.tv_store_phone)
    TextView mTvPhone;
    @BindView(R.id.edt_shops_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_store_name_behind)
    TextView mTvNameBehind;

    private int screenWidth;
    /**
     * Merchant code from the intent extra "companyCode", passed to every goods request, the search
     * screen and the cart builder.
     */
    private String companyCode;
    /**
     * Backs the category adapter directly, so changing this list and notifying the adapter is
     * enough to redraw it.
     */
    private List<CategoryEntity> mCategoryData = new ArrayList<>();
    /**
     * Item clicks read goods by adapter position from this list, so it must hold the list the
     * goods adapter currently shows.
     */
    private List<GoodsEntity> mStoreGoodsData = new ArrayList<>();
    /**
     * Zero-based page number; reset to 0 on a new category or pull-down and incremented on
     * load-more.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last goods response; compared with pageIndex + 1 to stop load-more on
     * the last page.
     */
    private int totalPage;
    private StoreCategoryAdapter mCategoryAdapter;
    private StoreAdapter mGoodsAdapter;
    /**
     * Category filter sent with goods requests; starts empty and is set back to empty when a
     * category's code is "-1".
     */
    private String categoryCode = "";
    private String merchantName;
    /**
     * Shared with the scroll listener, which asks it for the first visible goods position.
     */
    private LinearLayoutManager mLlMgr;
    //标识上一个选择的商品分类
    private int lastPosition = 0;
    private MallCartBuilder mCartBuilder;
    /**
     * Replaced either with a copy of the items or with the caller's list, depending on which
     * presenter callback fills it.
     */
    private List<AppShopCartItem> mSelectGoods = new ArrayList<>();
    private List<AppShopCart> mShopCarts = new ArrayList<>();
    private View mEmptyView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean isFirst = true;

    @Override
    protected void setContentView() {
        setStatusBar(BAR_TRANS);
        setContentView(R.layout.activity_store);
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }

    @Override
    protected void initView() {
        // Inflated without a parent so the goods adapter can attach it as its empty view.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_goods, null);
        companyCode = getIntent().getStringExtra("companyCode");
        merchantName = getIntent().getStringExtra("companyName");
        ImageUtils.showSmallImage(this, getIntent().getStringExtra("logo"), mIvLogo);
        mRefreshLayout = findViewById(R.id.refresh_layout_store);
        // Built before initListener, which registers this activity as the cart's change listener.
        mCartBuilder = new MallCartBuilder(this, getWindow().getDecorView(), companyCode, merchantName);
        //获取屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        mLlMgr=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecViewGoods.setLayoutManager(mLlMgr);
        mRecViewCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) mRecViewCategory.getItemAnimator()).setSupportsChangeAnimations(false);
        mTvName.setText(merchantName);
    }

    /**
     * Uses mGoodsAdapter and mCategoryAdapter, so it must run after initAdapter, as doSomething
     * orders it.
     */
    private void initListener() {
        mCartBuilder.setListener(this);

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the IME search action is handled; any other action returns false and keeps
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = mEdtSearch.getText().toString().trim();
                    // An empty or all-space keyword shows a toast instead of searching; on success
                    // the presenter answers through getSearchItemsData.
                    if (AppStringUtils.isEmpty(keyWord)) {
                        showToast("请输入搜索关键字");
                        return false;
                    } else {
                        mPresenter.searchAction("0", 0, keyWord, categoryCode);
                        return true;
                    }
                }
                return false;
            }
        });

        //店铺商品监听
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Dispatches on the clicked child view id: the row body opens details, the
                    // plus icon adds to the cart.
                    case R.id.rl_item_store_content:
                        //跳转商品详情页
                        Bundle bundle = new Bundle();
                        bundle.putString("companyCode", mStoreGoodsData.get(position).getCompanyCode());
                        bundle.putString("productCode", mStoreGoodsData.get(position).getProductCode());
                        bundle.putString("MerchantName", merchantName);
                        intentActivity(GoodsDetailsActivity.class, bundle,false);
                        break;
                    case R.id.iv_item_store_plus:
                        //添加购物车
                        mPresenter.addCart(mStoreGoodsData.get(position).getProductCode(),mStoreGoodsData.get(position).getCompanyCode(),mStoreGoodsData.get(position).getCompanyName());
                        break;
                }
            }
        });
        //店铺分类监听
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断当前项是否已经被选择
                if (lastPosition != position &&mCategoryData.get(position) != null) {
                    // Unchecks the old row and checks the new one, pushing each entity back so
                    // only those two rows redraw; lastPosition then tracks the new selection.
                    mCategoryData.get(lastPosition).setChecked(false);
                    mCategoryAdapter.setData(lastPosition, mCategoryData.get(lastPosition));
                    mCategoryData.get(position).setChecked(true);
                    mCategoryAdapter.setData(position, mCategoryData.get(position));
                    lastPosition = position;
                    // A new category starts from page 0; the answer comes back through
                    // getGoodsInfoData, which resets the no-more-data state.
                    pageIndex = 0;
                    categoryCode = mCategoryData.get(position).getCategoryCode();
                    if ("-1".equals(categoryCode)) {
                        categoryCode = "";
                    }
                    mPresenter.obtainGoodsData(companyCode, pageIndex, categoryCode);
                }
            }
        });
        //商品列表滚动回调
        mRecViewGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取第一个可见view的位置
                int firstItemPosition = mLlMgr.findFirstVisibleItemPosition();

                // Once the first row has scrolled off and the user keeps scrolling down, the full
                // header fades out and the compact one fades in.
                if (firstItemPosition != 0) {
                        //头部可见且向上滚动时，隐藏头部并显示滚动头布局
                        if (mRlInfo.getVisibility() == View.VISIBLE) {
                            if (dy > 0) {
                                CommonUtils.setGoneAlpha(mRlInfo);
                                if (mRlBehindInfo.getVisibility() == View.GONE) {
                                    CommonUtils.setVisibleAlpha(mRlBehindInfo);
                                }
                            }
                        }

                    }
                    // Back at the first row and scrolling up, the full header only returns once
                    // the list cannot scroll further toward the top, so it does not reappear
                    // mid-row.
                    if (firstItemPosition == 0) {
                        if (mRlInfo.getVisibility() == View.GONE) {
                            if (dy < 0) {
                                if (!recyclerView.canScrollVertically(-1)) {//列表滚动至顶部返回false，其他情况返回true
                                    CommonUtils.setVisibleAlpha(mRlInfo);
                                    if (mRlBehindInfo.getVisibility() == View.VISIBLE) {
                                        CommonUtils.setGoneAlpha(mRlBehindInfo);
                                    }
                                }
                            }
                        }
                    }

            }
        });
    }

    @Override
    protected void doSomething() {
        // Adapters must exist before initListener attaches click listeners to them.
        initAdapter();
        // Loads the first page for the initial empty category filter, with pageIndex still 0.
        mPresenter.obtain(companyCode, pageIndex, categoryCode);
        initListener();
        initRefresh();
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always reloads page 0; getRefreshedGoodsData tells the refresh from a
                // load-more by the layout's state.
                pageIndex = 0;
                mPresenter.pullDown(pageIndex, categoryCode);
                return;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so pageIndex names the page being loaded when
                // getRefreshedGoodsData compares it with totalPage.
                pageIndex++;
                mPresenter.pullUp(pageIndex, categoryCode);
                return;
            }
        });
    }

    private void initAdapter() {
        // Both adapters are given the activity's own lists, so the category list and the initial
        // goods list are shared with them.
        mCategoryAdapter = new StoreCategoryAdapter(R.layout.item_store_category, mCategoryData);
        mGoodsAdapter = new StoreAdapter(R.layout.item_store_goods, mStoreGoodsData);
        mRecViewCategory.setAdapter(mCategoryAdapter);
        mRecViewGoods.setAdapter(mGoodsAdapter);
    }



    /**
     * Bound to the toolbar's left icon by StoreActivity_ViewBinding; the tap hands this activity
     * to AppActivityUtils.removeActivity.
     */
    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
        }
    }

    @Override
    public void getGoodsInfoData(GoodsInfoEntity goodsInfoEntity) {
        mStoreGoodsData = goodsInfoEntity.getGoodsList();
        // An empty page shows the empty view and returns before totalPage is read, leaving paging
        // state as it was.
        if (goodsInfoEntity.getGoodsList().size() == 0) {
            mGoodsAdapter.setNewData(mStoreGoodsData);
            mGoodsAdapter.setEmptyView(mEmptyView);
            return;
        }
        totalPage = goodsInfoEntity.getTotalPage();
        // Clears a no-more-data state left by the previous category, so this one pages again.
        mRefreshLayout.setNoMoreData(false);
        mGoodsAdapter.setNewData(mStoreGoodsData);
        // Example: on page 0 with totalPage 1, 0 + 1 >= 1, so load-more is closed; with totalPage
        // 3 it stays open.
        if (pageIndex + 1 >= totalPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getRefreshedGoodsData( GoodsInfoEntity goodsInfoEntity) {
            totalPage = goodsInfoEntity.getTotalPage();
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                mRefreshLayout.setNoMoreData(false);
                // A refresh replaces the goods and clears no-more-data; mStoreGoodsData is then
                // pointed at the adapter's list so item clicks index the rows shown.
                mGoodsAdapter.setNewData(goodsInfoEntity.getGoodsList());
                mStoreGoodsData = mGoodsAdapter.getData();
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(true);
                // A load-more appends the new page after the rows already shown.
                mGoodsAdapter.addData(goodsInfoEntity.getGoodsList());
            }
            if (goodsInfoEntity.getGoodsList() == null || goodsInfoEntity.getGoodsList().size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // Example: after two load-mores pageIndex is 2; with totalPage 3, 2 + 1 >= 3 marks
            // this as the last page.
            if (pageIndex + 1 >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
    }

    @Override
    public void getSearchItemsData(SearchItemsEntity searchItemsEntity) {
        Intent intent = new Intent(this, SearchGoodsActivity.class);
        intent.putExtra("SearchKeyWord", mEdtSearch.getText().toString().trim());
        intent.putExtra("SearchItems", JSON.toJSONString(searchItemsEntity));
        intent.putExtra("SearchType", "0");
        intent.putExtra("MerchantCode", companyCode);
        intent.putExtra("MerchantName", merchantName);
        intent.putExtra("CategoryCode", categoryCode);
        startActivity(intent);
    }
    @Override
    public void getStoreCategory(List<StoreCategoryEntity> storeCategoryEntityList) {
        //直接手动加上 一个所有状态
        CategoryEntity merchGoodsCategory = new CategoryEntity();
        merchGoodsCategory.setName("所有");
        merchGoodsCategory.setChecked(true);
        mCategoryData.add(merchGoodsCategory);
        for (int i = 0; i < storeCategoryEntityList.size(); i++) {
            CategoryEntity category = new CategoryEntity();
            category.setCategoryCode(storeCategoryEntityList.get(i).getProductClassCode());
            category.setName(storeCategoryEntityList.get(i).getProductClassName());
            mCategoryData.add(category);
        }
        mCategoryAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartChanged(OnChartChangedEvent event) {
        mCartBuilder.refreshBottomCart("");
    }

    @Override
    public void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts) {
        // Copies the items into the existing list instead of keeping the caller's list, and hands
        // the shop carts to the cart builder.
        mSelectGoods.clear();
        mSelectGoods.addAll(itemList);
        mCartBuilder.setAllGoods(carts);
        mShopCarts =carts;
    }

    @Override
    public void operateCartData(List<AppShopCartItem> itemList, String cartsNumber) {
        // Unlike getCartGoodsData, this replaces the mSelectGoods reference instead of copying the
        // items. The event makes the bottom cart reload this shop's cart.
        mSelectGoods = itemList;
        EventBus.getDefault().post(new OnChartChangedEvent());
    }

    @Override
    public void setSelectGoods(List<AppShopCartItem> selectGoods) {
        // Keeps the caller's list itself; later changes the caller makes to it show up here.
        this.mSelectGoods = selectGoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls into the generated StoreActivity_ViewBinding to fill the @BindView fields and hook
        // the toolbar click to onViewClicked.
        ButterKnife.bind(this);
    }

}
