/*
 * Loads shop listings by category and searches goods and shops through the shops model. obtain
 * remembers the category code, and pullDown and pullUp reuse it, so they assume obtain ran first.
 * searchAction runs the first search, and the search pull methods page through the refresh
 * overload that takes a shop type. Only obtain shows the loading dialog; the paging paths report
 * empty results or failures through refreshNoData.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;
import com.quatafen.gitishop.contract.ShopsContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.ShopsModelImpl;
import com.quatafen.gitishop.model.impl.IShopsModel;

/**
 * @item：商铺
 */

public class ShopsPresenter extends BasePresenter<ShopsContract.IShopsView> implements ShopsContract.IShopsPresenter {

    private IShopsModel model;
    /**
     * Set only by obtain; before the first obtain it is null, and the pull methods would send
     * null.
     */
    private String categoryCode;


    public ShopsPresenter() {
        model = new ShopsModelImpl();
    }


    @Override
    public void obtain(String categoryCode, int pageNo) {
        // Stored before the request, so it is kept even if that load fails.
        this.categoryCode = categoryCode;
        getView().showLoadingDialog();

        model.loadShopsData(categoryCode, pageNo, new SingleObjectCallBack<ShopsEntity>() {
            @Override
            public void succeed(ShopsEntity obj, String message) {
                getView().hideLoadingDialog();
                getView().getShopsData(obj);
            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();

            }
        });
    }


    @Override
    public void pullDown(int pageNo) {
        refresh(categoryCode, pageNo);
    }

    @Override
    public void pullUp(int pageNo) {
        refresh(categoryCode, pageNo);
    }

    @Override
    public void searchAction(int pageIndex, String keyword) {
        // Shows no loading dialog. An empty list gets a toast and refreshNoData, and a failure is
        // ignored.
        model.searchItemInfo(pageIndex, keyword, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity obj, String message) {
                if (obj.getList().size() == 0) {
                    getView().showToast("抱歉，没有找到相关商品/店铺");
                    getView().refreshNoData();
                    return;
                }
                getView().getShopsSearchData(obj);
            }

            @Override
            public void failed(String message) {

            }
        });

    }

    @Override
    public void pullSearchDown(int shopsType, String searchType, int pageIndex, String keyword) {
        // shopsType is passed on unchanged and only decides whether an empty page shows a toast.
        refresh(shopsType, pageIndex, keyword);
    }


    @Override
    public void pullSearchUp(int shopsType, String searchType, int pageIndex, String keyword) {
        refresh(shopsType, pageIndex, keyword);
    }

    /**
     * A shopsType of -1 suppresses the toast on an empty result, but no-data is still marked.
     */
    private void refresh(final int shopsType, int pageIndex, String keyword) {
        model.searchItemInfo(pageIndex, keyword, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity obj, String message) {
                if (obj.getList().size() == 0) {
                    // For example, shopsType -1 gives a silent empty result, while 0 or 1 also
                    // shows the toast; refreshNoData is called in every case.
                    if (shopsType != -1) {
                        getView().showToast("抱歉，没有找到相关商品/店铺");
                    }
                    getView().refreshNoData();
                    return;
                }
                getView().getRefreshedShopsSearchData(obj);
            }

            @Override
            public void failed(String message) {
                getView().refreshNoData();
            }
        });
    }

    private void refresh(String categoryCode, int pageNo) {
        // Category paging passes the result on without an empty check. A failure hides the dialog
        // and marks no data.
        model.loadShopsData(categoryCode, pageNo, new SingleObjectCallBack<ShopsEntity>() {
            @Override
            public void succeed(ShopsEntity obj, String message) {
                getView().getRefreshedShopsData(obj);

            }

            @Override
            public void failed(String message) {
                getView().hideLoadingDialog();
                getView().refreshNoData();

            }
        });
    }


    @Override
    public void init() {

    }
}
