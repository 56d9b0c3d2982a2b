/*
 * Shows the goods found by a search, whose first page comes in as JSON in the launching intent,
 * and lets the user search again, pull to refresh and load further pages. initView reads the
 * intent extras and parses that page into mItemsList. doSomething then builds the adapter over
 * that list before wiring the refresh and click listeners, which need the adapter. Results come
 * back through the view callbacks, which read the shared pageIndex, totalPage, keyWord and
 * searchType. Shop searches are handed on to ShopsActivity instead of being listed here.
 */
package com.quatafen.gitishop.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.SearchItemsAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.contract.SearchItemsContract;
import com.quatafen.gitishop.dialog.SearchPopWindow;
import com.quatafen.gitishop.presenter.SearchItemsPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchPopWindow.SearchItemClickListener so the goods/shops popup can report a
 * selection back to onSearchItemClick.
 */
public class SearchItemsActivity extends BaseActivity<SearchItemsContract.ISearchItemsView, SearchItemsPresenter> implements SearchItemsContract.ISearchItemsView, SearchPopWindow.SearchItemClickListener {
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.rv_search_items)
    RecyclerView mRecView;
    @BindView(R.id.edt_homepage_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_homepage_search)
    TextView mTvSearch;
    @BindView(R.id.ll_homepage_search)
    LinearLayout mLlSearch;
    private SearchItemsAdapter mAdapter;
    /**
     * Backs the adapter; the click handlers read the entry at the adapter position from this list,
     * so it is replaced together with the adapter data.
     */
    private List<GoodsEntity> mItemsList = new ArrayList<>();
    private SearchPopWindow mSearchPpw;
    private RefreshLayout mRefreshLayout;
    private String keyWord;
    /**
     * Type "0" searches goods and "1" searches shops, as set in onSearchItemClick. initView overwrites
     * this with the "SearchType" extra.
     */
    private String searchType = "0";
    private String categoryCode;
    /**
     * Zero-based page of the current search; reset to 0 by a new search or a refresh and raised by
     * one for each load-more.
     */
    private int pageIndex = 0;
    /**
     * Page count reported by the last response; paging stops once pageIndex + 1 reaches it, e.g.
     * totalPage 3 ends after pageIndex 2.
     */
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_items);
    }

    @Override
    protected SearchItemsPresenter createPresenter() {
        return new SearchItemsPresenter();
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout_search);
        mRecView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // getStringExtra returns null for a missing extra, so a missing "SearchType" replaces the
        // "0" default with null, which the "1".equals checks then treat as a goods search.
        String jsonResult = getIntent().getStringExtra("SearchItems");
        keyWord = getIntent().getStringExtra("SearchKeyWord");
        searchType = getIntent().getStringExtra("SearchType");
        categoryCode = getIntent().getStringExtra("CategoryCode");
        // Without result JSON there is nothing to show, so the activity is closed and no views are
        // filled in.
        if (AppStringUtils.isEmpty(jsonResult)) {
            AppActivityUtils.getInstance().removeActivity(this);
            return;
        }
        SearchItemsEntity searchItemsEntity = JSON.parseObject(jsonResult, SearchItemsEntity.class);
        mItemsList = searchItemsEntity.getGoodsList();
        mEdtSearch.setText(keyWord);
        // Puts the cursor after the prefilled keyword so the user can keep typing.
        mEdtSearch.setSelection(mEdtSearch.length());
        // The popup and onSearchItemClick decide what to toggle by comparing this label text with
        // the goods and shops strings.
        mTvSearch.setText(R.string.goods);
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
                // A refresh always reloads from the first page; getRefreshedSearchItemsData later
                // tells it apart from a load-more by the layout's state.
                pageIndex = 0;
                mPresenter.pullDown("", pageIndex, keyWord, categoryCode);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the request asks for the next
                // page.
                pageIndex++;
                mPresenter.pullUp("", pageIndex, keyWord, categoryCode);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SearchItemsAdapter(R.layout.item_search_items, mItemsList);
        mRecView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item's company code, product code and company name go to
                // GoodsDetailsActivity in a Bundle.
                bundle.putString("companyCode", mItemsList.get(position).getCompanyCode());
                bundle.putString("productCode", mItemsList.get(position).getProductCode());
                bundle.putString("MerchantName", mItemsList.get(position).getCompanyName());
                intentActivity(GoodsDetailsActivity.class, bundle, false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the enter-store button in a row is handled; it opens that row's shop in
                    // StoreActivity.
                    case R.id.tv_goods_enter:
                        Intent intent = new Intent(getContext(), StoreActivity.class);
                        intent.putExtra("companyName", mItemsList.get(position).getCompanyName());
                        intent.putExtra("companyCode", mItemsList.get(position).getCompanyCode());
                        startActivity(intent);
                        break;
                }
            }
        });

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is trimmed, so input made only of spaces counts as empty.
                    keyWord = mEdtSearch.getText().toString().trim();
                    //判断搜索内容是否为空
                    if (AppStringUtils.isEmpty(keyWord)) {
                        showToast("请输入搜索关键字");
                        // Returning false leaves the action unconsumed, so the editor handles it
                        // as it normally would.
                        return false;
                    } else {
                        pageIndex = 0;
                        // A new search always starts again from the first page, over all shops. A
                        // shops search takes the whole answer, as the home page's does, so shops
                        // found by name without goods count too.
                        if ("1".equals(searchType)) {
                            mPresenter.searchAction(pageIndex, keyWord);
                        } else {
                            mPresenter.searchAction("", pageIndex, keyWord, categoryCode);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_toolbar_left, R.id.ll_homepage_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                // The back icon closes the activity through AppActivityUtils.
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.ll_homepage_search:
                // The popup offers the other option from the one shown. Selecting it calls
                // onSearchItemClick, which swaps the label.
                if (mTvSearch.getText().toString().equals(getString(R.string.shops))) {
                    mSearchPpw = new SearchPopWindow(this, getString(R.string.goods));
                    mSearchPpw.show(mLlSearch);
                } else if (mTvSearch.getText().toString().equals(getString(R.string.goods))) {
                    mSearchPpw = new SearchPopWindow(this, getString(R.string.shops));
                    mSearchPpw.show(mLlSearch);
                }
                mSearchPpw.setItemListener(this);
                break;
        }
    }

    @Override
    public void onSearchItemClick() {
        // Only switches the label and searchType between goods and shops. No request is sent until
        // the next search, which searchType then directs.
        if (mTvSearch.getText().toString().equals(getString(R.string.shops))) {
            mTvSearch.setText(R.string.goods);
            searchType = "0";
        } else if (mTvSearch.getText().toString().equals(getString(R.string.goods))) {
            mTvSearch.setText(R.string.shops);
            searchType = "1";
        }
    }

    @Override
    public void getSearchItemsData(SearchItemsEntity searchEntity) {
        // A shops search shows the shops found in ShopsActivity, as the home page's does.
        if ("1".equals(searchType)) {
            if (searchEntity.getList().size() == 0) {
                showToast("抱歉，没有找到相关商品/店铺");
                return;
            }
            Intent intent = new Intent(this, ShopsActivity.class);
            intent.putExtra("ShopsType", 1);
            intent.putExtra("SearchKeyWord", keyWord);
            intent.putExtra("SearchItems", JSON.toJSONString(searchEntity));
            intent.putExtra("SearchType", searchType);
            startActivity(intent);
            return;
        }
        // Clears a no-more-data mark left by an earlier search, so the new result list can page
        // again.
        mRefreshLayout.setNoMoreData(false);
        // For example, with totalPage 1 and pageIndex 0, the check below gives 1 >= 1 and
        // load-more is shut off at once.
        totalPage = searchEntity.getTotalPage();
        mItemsList = searchEntity.getGoodsList();
        mAdapter.setNewData(mItemsList);
        //判断是否数据全部加载完毕
        if ((pageIndex + 1) >= totalPage)
            mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getRefreshedSearchItemsData(SearchItemsEntity searchEntity) {
        totalPage = searchEntity.getTotalPage();
        // In the refreshing state the first page replaces the list.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
            mItemsList = searchEntity.getGoodsList();
            mAdapter.setNewData(mItemsList);
        }

        // In the loading state the new page is appended below the rows already shown.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mAdapter.addData(searchEntity.getGoodsList());
        }

        // An empty or null page ends paging even if totalPage says more pages remain.
        if (searchEntity.getGoodsList() == null || searchEntity.getGoodsList().size() == 0) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if ((pageIndex + 1) >= totalPage)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void refreshNoData() {
        // A refresh that finds nothing still ends the spinner, and it leaves load-more enabled.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
        }

        // A load-more that finds nothing ends the spinner and marks that there is no more data.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
