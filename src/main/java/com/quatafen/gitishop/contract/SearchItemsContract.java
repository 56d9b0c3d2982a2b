/*
 * Declares a search results screen with two searchAction overloads: one is scoped by merchant code
 * and category code, the other takes only a page and a keyword. pullUp and pullDown take the
 * scoped form's arguments.
 */
package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;

public class SearchItemsContract {

    public interface ISearchItemsView {
        void getSearchItemsData(SearchItemsEntity entities);
        void getRefreshedSearchItemsData(SearchItemsEntity entities);
        void showLoadingDialog();
        void hideLoadingDialog();
        void showToast(String msg);
        /**
         * refreshNoData takes no entity, unlike the two data callbacks above it.
         */
        void refreshNoData();
    }

    public interface ISearchItemsPresenter {
        void searchAction(String merchantCode, int pageIndex, String keyword, String categoryCode);
        void searchAction(int currentPage, String keyword);
        void pullUp(String merchantCode, int pageIndex, String keyword, String categoryCode);
        void pullDown(String merchantCode, int pageIndex, String keyword, String categoryCode);
    }
}
