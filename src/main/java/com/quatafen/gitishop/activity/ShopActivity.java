/*
 * Shows a paged list of goods for a store, filtered by a company code, a keyword and a product
 * class code that come first from the launching intent and later from the search box and the
 * category drawer. Every page request goes through requestShop, which appends its results to the
 * shared items list that both the grid adapter and the list adapter display. Because both adapters
 * share that list, switching layouts never needs a new request. Each successful page also reloads
 * the category drawer from the first item's company code. Refresh, a new search and a category tap
 * all reset pageNum to 0 and clear items before requesting, while load-more advances pageNum by
 * one.
 */
package com.quatafen.gitishop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.merchant.GoodsDetailsActivity;
import com.quatafen.gitishop.adapter.CateAdapter;
import com.quatafen.gitishop.adapter.HGoodAdapter;
import com.quatafen.gitishop.adapter.VGoodAdapter;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends AppCompatActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.m_change_iv)
    ImageView mChangeIv;
    @BindView(R.id.m_hgoods_gv)
    GridView mHGoodsGv;
    @BindView(R.id.m_vgoods_lv)
    ListView mVGoodsLv;
    @BindView(R.id.m_pin_gv)
    GridView mPinGv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    /**
     * These are the current filters sent with every page request; a search replaces keyWord and a
     * category tap replaces companyCode and productCode, so later load-more pages keep the new
     * filter.
     */
    String keyWord;
    String companyCode;
    String productCode;
    /**
     * Zero-based page index passed to the goods query; it rises by one on each load-more and goes
     * back to 0 whenever the list is rebuilt.
     */
    int pageNum = 0;
    /**
     * Holds the goods from every page loaded so far; both goods adapters are given this same list,
     * and item clicks index into it by position.
     */
    List<GoodsEntity> items = new ArrayList<>();
    /**
     * Category entries from the last successful requestPinpai call, kept so a drawer tap can be
     * mapped back to its codes.
     */
    List<StoreCategoryEntity> categories = new ArrayList<>();
    HGoodAdapter hGoodAdapter;
    VGoodAdapter vGoodAdapter;
    CateAdapter cateAdapter;
    /**
     * True while the grid is shown and the list is hidden; the layout toggle button flips it.
     */
    boolean isHor = true;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // Any of these extras may be absent; a missing keyword gives the default zone title and an
        // empty keyword.
        keyWord = getIntent().getStringExtra("keyWord");
        companyCode = getIntent().getStringExtra("companyCode");
        productCode = getIntent().getStringExtra("productCode");
        mLoadingDialog = new LoadingDialog(this);
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
            mTitleTv.setText("轮胎专区");
            requestShop(companyCode, keyWord, productCode);
        } else {
            // Only this exact keyword gets its own title; any other keyword leaves the title text
            // from the layout.
            if (keyWord.equals("机油")) {
                mTitleTv.setText("机油专区");
            }
            requestShop(companyCode, keyWord, productCode);
        }
        // Blank codes become empty strings here, so the requests made later by refresh, paging,
        // search and category taps send empty strings for them.
        if (TextUtils.isEmpty(productCode)) {
            productCode = "";
        }
        if (TextUtils.isEmpty(companyCode)) {
            companyCode = "";
        }
        hGoodAdapter = new HGoodAdapter(this);
        mHGoodsGv.setAdapter(hGoodAdapter);
        // One empty view serves both goods views and appears when items is empty.
        mHGoodsGv.setEmptyView(mEmptyTv);
        vGoodAdapter = new VGoodAdapter(this);
        mVGoodsLv.setAdapter(vGoodAdapter);
        mVGoodsLv.setEmptyView(mEmptyTv);
        cateAdapter = new CateAdapter(this);
        mPinGv.setAdapter(cateAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; if the request fails, the failure callback steps pageNum
                // back.
                pageNum++;
                requestShop(companyCode, keyWord, productCode);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from the first page; items is cleared before the call, so the
                // appended results form the whole list.
                pageNum = 0;
                items.clear();
                hGoodAdapter.notifyDataSetChanged();
                vGoodAdapter.notifyDataSetChanged();
                // Schedules the refresh indicator to stop after 3000 ms, so it still stops when
                // the request fails, because the failure callback never finishes the refresh.
                refreshLayout.finishRefresh(3000);
                requestShop(companyCode, keyWord, productCode);
            }
        });
    }

    private void requestShop(String companyCode, String keyWord, String productCode) {
        // Both callbacks hide this dialog again.
        mLoadingDialog.showDialog();
        // The page comes from the pageNum field rather than from a parameter, so callers set
        // pageNum before calling.
        String url = PacketsUtils.queryMerchantGoodsInMerchant(companyCode, keyWord, pageNum, productCode);
        NoHttpUtils.getInstance().obtainSingleBean(url, SearchItemsEntity.class, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity entity, String s) {
                // Results are appended rather than replacing the list; callers that start over
                // clear items first.
                items.addAll(entity.getGoodsList());
                hGoodAdapter.setItems(items);
                hGoodAdapter.notifyDataSetChanged();
                vGoodAdapter.setItems(items);
                vGoodAdapter.notifyDataSetChanged();
                mLoadingDialog.hideDialog();
                // The drawer categories follow the company of the first item and are reloaded
                // after every successful page.
                if (items.size() > 0) {
                    requestPinpai(items.get(0).getCompanyCode());
                }
                // A page shorter than 10 is treated as the last one: for example, 7 items turns
                // off further load-more, while exactly 10 leaves it on, so a final full page costs
                // one more request.
                if (entity.getGoodsList().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Also ends a pull-to-refresh at once instead of waiting for the delayed finish.
                refreshLayout.finishRefresh();
            }

            @Override
            public void failed(String s) {
                mLoadingDialog.hideDialog();
                // A failed load-more ends, and the next one asks for the same page again.
                if (pageNum > 0) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Loads the category entries for one company into the drawer; a failure leaves the previous
     * entries in place.
     */
    private void requestPinpai(String companyCode) {
        String url = PacketsUtils.queryMerchantGoodsCategory(companyCode);
        NoHttpUtils.getInstance().obtainMultipleBean(url, StoreCategoryEntity.class, new MultipleObjectCallBack<StoreCategoryEntity>() {
            @Override
            public void succeed(List<StoreCategoryEntity> list, String s) {
                // The entries are kept in categories so onPinItemsClick can read the codes of the
                // tapped entry; they replace the previous ones, as the adapter's do.
                categories.clear();
                categories.addAll(list);
                cateAdapter.setItems(list);
                cateAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String s) {

            }
        });
    }

    @OnClick({R.id.iv_toolbar_left, R.id.m_change_iv, R.id.m_choose_tv, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.m_change_iv:
                // Each switch points the newly shown adapter at items before showing it, so it
                // includes pages loaded while it was hidden.
                if (isHor) {
                    isHor = false;
                    mHGoodsGv.setVisibility(View.GONE);
                    mVGoodsLv.setVisibility(View.VISIBLE);
                    vGoodAdapter.setItems(items);
                    vGoodAdapter.notifyDataSetChanged();
                    mChangeIv.setImageResource(R.mipmap.icon_vertical);
                } else {
                    isHor = true;
                    mHGoodsGv.setVisibility(View.VISIBLE);
                    mVGoodsLv.setVisibility(View.GONE);
                    hGoodAdapter.setItems(items);
                    hGoodAdapter.notifyDataSetChanged();
                    mChangeIv.setImageResource(R.mipmap.icon_horizon);
                }
                break;
            case R.id.m_choose_tv:
                // Opens the category drawer from the end edge.
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tv_search:
                // The trimmed text replaces keyWord even when it is blank; a blank entry then
                // stops with a toast before any request, leaving the current page and items
                // untouched.
                keyWord = mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showShort("请输入搜索内容!");
                    return;
                }
                // Uses the same reset as pull-to-refresh and keeps the current company and product
                // codes.
                pageNum = 0;
                items.clear();
                hGoodAdapter.notifyDataSetChanged();
                vGoodAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(3000);
                requestShop(companyCode, keyWord, productCode);
                break;
        }
    }

    @OnItemClick(R.id.m_hgoods_gv)
    public void OnHorItemClick(int position) {
        Bundle bundle = new Bundle();
        // The position indexes items directly, which matches what both adapters show; the merchant
        // name comes from the app-wide constant, not from the item.
        bundle.putString("companyCode", items.get(position).getCompanyCode());
        bundle.putString("productCode", items.get(position).getProductCode());
        bundle.putString("MerchantName", AppConstants.companyName);
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_vgoods_lv)
    public void OnVerItemClick(int position) {
        Bundle bundle = new Bundle();
        // Same as the grid handler, because the list adapter shows the same items list.
        bundle.putString("companyCode", items.get(position).getCompanyCode());
        bundle.putString("productCode", items.get(position).getProductCode());
        bundle.putString("MerchantName", AppConstants.companyName);
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_pin_gv)
    public void onPinItemsClick(int position) {
        // The tapped entry's codes become the filters for this request and every later page
        // request, while keyWord is kept.
        companyCode = categories.get(position).getCompanyCode();
        productCode = categories.get(position).getProductClassCode();
        drawerLayout.closeDrawer(Gravity.END);
        pageNum = 0;
        items.clear();
        hGoodAdapter.notifyDataSetChanged();
        vGoodAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(3000);
        requestShop(companyCode, keyWord, productCode);
    }
}
