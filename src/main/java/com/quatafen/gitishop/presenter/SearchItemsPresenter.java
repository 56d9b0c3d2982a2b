/*
 * Sends goods and shop search requests through a search model made in the constructor and hands
 * each result to the view. The searchAction overloads show a loading dialog around the request.
 * Only the four-argument overload treats an empty goods list as "no result". pullUp and pullDown
 * share refresh, which shows no dialog and passes data to a separate refreshed-data view method.
 * No query state is kept, so every call must supply its page and search terms.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.contract.SearchItemsContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.SearchItemsModelImpl;
import com.quatafen.gitishop.model.impl.ISearchItemsModel;

/**
 * @item：搜索商品/店铺
 */

public class SearchItemsPresenter extends BasePresenter<SearchItemsContract.ISearchItemsView>
        implements SearchItemsContract.ISearchItemsPresenter {

    private ISearchItemsModel model;

    public SearchItemsPresenter() {
        model = new SearchItemsModelImpl();
    }

    @Override
    public void searchAction(int pageIndex, String keyword) {
        getView().showLoadingDialog();
        model.searchItemInfo(pageIndex,keyword ,new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity obj, String message) {
                getView().hideLoadingDialog();
                getView().getSearchItemsData(obj);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void searchAction(String merchantCode, int pageIndex, String keyword, String categoryCode) {
        getView().showLoadingDialog();
        model.searchItemInfo(merchantCode, pageIndex, keyword,categoryCode ,new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity obj, String message) {
               getView().hideLoadingDialog();
                // An empty goods list gives a toast plus refreshNoData, and getSearchItemsData is
                // not called. The result and its goods list are read without a null check.
                if (obj.getGoodsList().size() == 0) {
                    getView().showToast("抱歉，没有找到相关商品/店铺");
                    getView().refreshNoData();
                    return;
                }
                getView().getSearchItemsData(obj);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void pullUp(String merchantCode, int pageIndex, String keyword, String categoryCode) {
        // Up and down share one request; the caller's pageIndex alone decides which page is
        // fetched.
        refresh(merchantCode, pageIndex, keyword, categoryCode);
    }

    @Override
    public void pullDown(String merchantCode, int pageIndex, String keyword, String categoryCode) {
        refresh(merchantCode, pageIndex, keyword, categoryCode);
    }

    /**
     * Runs quietly for list gestures: no loading dialog and no toast. An empty result or a failure
     * only ends the gesture as no-data.
     */
    private void refresh(String merchantCode, int pageIndex, String keyword, String categoryCode){
        model.searchItemInfo(merchantCode, pageIndex, keyword,categoryCode ,new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity obj, String message) {
                // An empty page and a failed request both end the gesture through refreshNoData,
                // so the view cannot tell them apart.
                if (obj.getGoodsList().size() == 0) {
                    getView().refreshNoData();
                    return;
                }
                getView().getRefreshedSearchItemsData(obj);
            }

            @Override
            public void failed(String message) {
                getView().refreshNoData();
            }
        });
    }

    @Override
    public void init() {

    }
}
