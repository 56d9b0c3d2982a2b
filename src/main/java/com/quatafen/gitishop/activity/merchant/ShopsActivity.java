/*
 * Lists merchants either for a category, paged through the presenter, or from search results
 * passed in by the launching Intent, and lets the user open a merchant's store or run a new
 * search. initView reads the Intent extras and sets shopsType, and doSomething relies on that
 * value to choose which adapter, refresh listeners and item-click handler to wire. The presenter
 * answers through the IShopsView callbacks. These callbacks share pageIndex, totalPage and the
 * list fields with the refresh listeners, and together they drive paging and the no-more-data
 * state. A shops search can switch a category list into search mode while the screen is open.
 */
package com.quatafen.gitishop.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.quatafen.gitishop.adapter.ShopsAdapter;
import com.quatafen.gitishop.adapter.ShopsSearchAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsInfoEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;
import com.quatafen.gitishop.contract.ShopsContract;
import com.quatafen.gitishop.dialog.SearchPopWindow;
import com.quatafen.gitishop.presenter.ShopsPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopsActivity extends BaseActivity<ShopsContract.IShopsView, ShopsPresenter>
        implements ShopsContract.IShopsView, SearchPopWindow.SearchItemClickListener {

    @BindView(R.id.edt_homepage_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_homepage_search)
    TextView mTvSearch;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.rv_shops_list)
    RecyclerView mRecView;
    @BindView(R.id.ll_homepage_search)
    LinearLayout mLlSearch;

    private ShopsAdapter mAdapter;
    private ShopsSearchAdapter mSearchAdapter;
    /**
     * shopsType is 0 for a category list, 1 for search results that also restore a keyword and
     * label, and -1 for search results alone. totalPage is the page count from the last response.
     */
    private int shopsType,totalPage;
    private RefreshLayout mRefreshLayout;
    private View mEmpty;
    /**
     * Backs the category list. The item-click handler indexes into it by position, so it is
     * reassigned whenever the adapter's data is replaced.
     */
    private List<SearchItemsInfoEntity> mMerchantList = new ArrayList<>();
    /**
     * Zero-based page of the latest request. Refresh resets it to 0, and load-more increments it
     * before asking.
     */
    private int pageIndex = 0;
    private String categoryCode;
    /**
     * "0" is a goods search and "1" a shops search. onSearchItemClick keeps it in step with the label
     * shown in mTvSearch.
     */
    private String searchType = "0";
    private String keyWord;

    /**
     * Search results shown by mSearchAdapter. Item clicks read the merchant fields from it by
     * position.
     */
    private List<SearchItemsInfoEntity> mItemsList = new ArrayList<>();
    private SearchPopWindow mSearchPpw;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shops);
    }

    @Override
    protected ShopsPresenter createPresenter() {
        return new ShopsPresenter();
    }

    @Override
    protected void initView() {
        // Inflated once without a parent. mAdapter shows it when the first category page is empty.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.layout_no_store, null);
        shopsType = getIntent().getIntExtra("ShopsType", 0);
        categoryCode = getIntent().getStringExtra("CategoryCode");

        mRefreshLayout = findViewById(R.id.refresh_layout_shops);
        mRecView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // Search mode restores the keyword, moves the cursor to its end and sets the goods/shops
        // label from SearchType, so that the label and searchType agree.
        if(shopsType == 1) {
            String result = getIntent().getStringExtra("SearchItems");
            keyWord = getIntent().getStringExtra("SearchKeyWord");
            searchType = getIntent().getStringExtra("SearchType");
            // Without passed results there is nothing to show, so the activity is removed and the
            // rest of setup is skipped.
            if(AppStringUtils.isEmpty(result)) {
                AppActivityUtils.getInstance().removeActivity(this);
                return;
            }
            // fastjson maps the JSON into SearchItemsEntity. Its list becomes the data that
            // initSearchAdapter builds the search adapter on.
            SearchItemsEntity entity = JSON.parseObject(result, SearchItemsEntity.class);
            mItemsList = entity.getList();
            mEdtSearch.setText(keyWord);
            mEdtSearch.setSelection(mEdtSearch.length());
            if("0".equals(searchType)) {
                mTvSearch.setText(R.string.goods);
            }else {
                mTvSearch.setText(R.string.shops);
            }
        }
        if(shopsType == -1) {
            String result = getIntent().getStringExtra("SearchItems");
            if(AppStringUtils.isEmpty(result)) {
                AppActivityUtils.getInstance().removeActivity(this);
                return;
            }
            SearchItemsEntity entity = JSON.parseObject(result, SearchItemsEntity.class);
            mItemsList = entity.getList();
        }

    }

    @Override
    protected void doSomething() {
        // Category mode requests page pageIndex (0) of categoryCode. Every other shopsType shows
        // the results already parsed in initView.
        if(shopsType == 0) {
            mPresenter.obtain(categoryCode, pageIndex);
            initShopsAdapter();
            initShopsRefresh();
            initShopsListener();
        }else {
            initSearchAdapter();
            initSearchRefresh();
            initSearchListener();
        }

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search. An empty trimmed keyword
                // shows a toast and returns false, leaving the action unconsumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyWord = mEdtSearch.getText().toString().trim();
                    if(AppStringUtils.isEmpty(keyWord)) {
                        showToast("请输入搜索关键字");
                        return false;
                    }
                    mPresenter.searchAction(0, keyWord);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Search paging sends shopsType, searchType and the current text of the search box, so editing
     * the box changes what later pages query.
     */
    private void initSearchRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                mPresenter.pullSearchDown(shopsType, searchType, pageIndex, mEdtSearch.getText().toString().trim());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the reply's last-page check tests the page
                // just asked for. For example, pageIndex 1 with totalPage 2 ends load-more.
                pageIndex++;
                mPresenter.pullSearchUp(shopsType, searchType, pageIndex, mEdtSearch.getText().toString().trim());
            }
        });
    }

    /**
     * Category paging passes only pageIndex; categoryCode is not sent again here.
     */
    private void initShopsRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                mPresenter.pullDown(pageIndex);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                mPresenter.pullUp(pageIndex);
            }
        });

    }


    private void initShopsAdapter() {
        mAdapter = new ShopsAdapter(R.layout.item_shops_list, mMerchantList);
        mRecView.setAdapter(mAdapter);
    }

    /**
     * Both adapters use item_shops_list. Setting this one replaces whatever adapter the
     * RecyclerView held.
     */
    private void initSearchAdapter() {
        mSearchAdapter = new ShopsSearchAdapter(R.layout.item_shops_list, mItemsList);
        mRecView.setAdapter(mSearchAdapter);
    }


    private void initShopsListener(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                // Passes the merchant's code, name and logo to StoreActivity. The position indexes
                // mMerchantList, so that list must match the adapter's data.
                bundle.putString("companyCode",mMerchantList.get(position).getMerchantCode());
                bundle.putString("companyName",mMerchantList.get(position).getMerchantName());
                bundle.putString("logo",mMerchantList.get(position).getLogo());
                intentActivity(StoreActivity.class, bundle, false);

            }
        });
    }

    private void initSearchListener(){
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Same store launch as the category list, but indexed into mItemsList.
                bundle.putString("companyCode",mItemsList.get(position).getMerchantCode());
                bundle.putString("companyName",mItemsList.get(position).getMerchantName());
                bundle.putString("logo",mItemsList.get(position).getLogo());
                intentActivity(StoreActivity.class, bundle, false);

            }
        });
    }


    @OnClick({R.id.iv_toolbar_left, R.id.ll_homepage_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.ll_homepage_search:
                // The popup offers the opposite of the current label. Choosing it calls back
                // onSearchItemClick, which flips both the label and searchType.
                if(mTvSearch.getText().toString().equals(getString(R.string.shops))){
                    mSearchPpw = new SearchPopWindow(this, getString(R.string.goods));
                    mSearchPpw.show(mLlSearch);
                }else if(mTvSearch.getText().toString().equals(getString(R.string.goods))){
                    mSearchPpw = new SearchPopWindow(this, getString(R.string.shops));
                    mSearchPpw.show(mLlSearch);
                }
                mSearchPpw.setItemListener(this);

                break;
        }
    }

    @Override
    public void getShopsData(ShopsEntity shopsEntity) {
        if(shopsEntity == null) return;
        if(shopsEntity.getMerchantList().size() == 0){
            mAdapter.setEmptyView(mEmpty);
        }
        totalPage = shopsEntity.getTotoalPage();
        mMerchantList = shopsEntity.getMerchantList();
        mAdapter.setNewData(shopsEntity.getMerchantList());
        if((pageIndex + 1) >= totalPage){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getRefreshedShopsData(ShopsEntity shopsEntity) {
        totalPage = shopsEntity.getTotoalPage();
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
            mAdapter.setNewData(shopsEntity.getMerchantList());
            // Re-reads the adapter's list so that mMerchantList and the click positions follow
            // what is shown.
            mMerchantList = mAdapter.getData();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mAdapter.addData(shopsEntity.getMerchantList());
        }
        // A null or empty page ends load-more. Otherwise load-more ends once pageIndex + 1
        // reaches totalPage, for example pageIndex 2 with totalPage 3.
        if (shopsEntity.getMerchantList() != null && shopsEntity.getMerchantList().size() != 0) {
            if ((pageIndex + 1) >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else
            mRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void getShopsSearchData(SearchItemsEntity shopsEntity) {
        // A goods search opens SearchItemsActivity with the results as JSON. A shops search
        // replaces this list, pages again from the first and re-enables load-more before the last-page check.
        if("0".equals(searchType)) {
            Intent intent = new Intent(this, SearchItemsActivity.class);
            intent.putExtra("SearchKeyWord", mEdtSearch.getText().toString().trim());
            intent.putExtra("SearchItems",JSON.toJSONString(shopsEntity));
            intent.putExtra("SearchType", searchType);
            startActivity(intent);
        }else {
            // A shops search from the category list shows its results in place of the category's.
            if (mSearchAdapter == null) {
                // Installing the search adapter also replaces the category refresh listeners, so
                // later paging issues search requests.
                initSearchAdapter();
                initSearchRefresh();
                initSearchListener();
            }
            mRefreshLayout.setNoMoreData(false);
            pageIndex = 0;
            totalPage = shopsEntity.getTotalPage();
            mItemsList = shopsEntity.getList();
            mSearchAdapter.setNewData(mItemsList);
            if((pageIndex + 1) >= totalPage){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @Override
    public void getRefreshedShopsSearchData(SearchItemsEntity shopsEntity) {
        totalPage = shopsEntity.getTotalPage();
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
            mSearchAdapter.setNewData(shopsEntity.getList());
            // Keeps mItemsList pointing at the adapter's list so that click positions stay
            // aligned.
            mItemsList = mSearchAdapter.getData();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            mSearchAdapter.addData(shopsEntity.getList());
        }
        if (shopsEntity.getList() != null && shopsEntity.getList().size() != 0) {
            if ((pageIndex + 1) >= totalPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else
            mRefreshLayout.finishLoadMoreWithNoMoreData();

    }


    @Override
    public void refreshNoData() {
        if(mRefreshLayout.getState()==RefreshState.Refreshing){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.setNoMoreData(false);
        }
        if(mRefreshLayout.getState()==RefreshState.Loading){
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onSearchItemClick() {
        if(mTvSearch.getText().toString().equals(getString(R.string.shops))){
            mTvSearch.setText(R.string.goods);
            searchType = "0";
        }else if(mTvSearch.getText().toString().equals(getString(R.string.goods))){
            mTvSearch.setText(R.string.shops);
            searchType = "1";
        }
    }
}
