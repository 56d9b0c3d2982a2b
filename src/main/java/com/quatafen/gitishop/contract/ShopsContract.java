package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.ShopsEntity;

public class ShopsContract {

    public interface IShopsView {
        void getShopsData(ShopsEntity entity);
        void getShopsSearchData(SearchItemsEntity entities);
        void getRefreshedShopsData(ShopsEntity entity);
        void getRefreshedShopsSearchData(SearchItemsEntity entities);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void refreshNoData();
    }

    public interface IShopsPresenter {
        void obtain(String addressCode, int lastShopId);
        void pullDown(int lastShopId);
        void pullUp(int lastShopId);
        void searchAction(int lastGoodsId, String itemName);
        void pullSearchUp(int lastGoodsId, String content, int itemId, String addressCode);
        void pullSearchDown(int lastGoodsId, String content, int itemId, String addressCode);
    }
}
