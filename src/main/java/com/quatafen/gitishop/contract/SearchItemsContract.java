package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;

public class SearchItemsContract {

    public interface ISearchItemsView {
        void getSearchItemsData(SearchItemsEntity entities);
        void getRefreshedSearchItemsData(SearchItemsEntity entities);
        void showLoadingDialog();
        void hideLoadingDialog();
        void showToast(String msg);
        void refreshNoData();
    }

    public interface ISearchItemsPresenter {
        void searchAction(String content, int itemId, String addressCode, String key);
        void searchAction(int currentPage, String keyword);
        void pullUp(String content, int itemId, String addressCode, String companyId);
        void pullDown(String content, int itemId, String addressCode, String companyId);
    }
}
