package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;

import java.util.List;

public class StoreContract {

    public interface IStoreView  {
        void getStoreCategory(List<StoreCategoryEntity> categoryEntities);
        void getGoodsInfoData(GoodsInfoEntity entity);
        void getRefreshedGoodsData(GoodsInfoEntity entity);
        void getSearchItemsData(SearchItemsEntity entity);
        void operateCardData(List<AppShopCartItem> itemList, String cartsNumber);
        void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    public interface IStorePresenter {
        void obtain(String companyId, int categoryId, String subjectName);
        void obtainGoodsData(String subjectName, int categoryId, String companyId);
        void pullDown(int categoryId, String companyId);
        void pullUp(int categoryId, String companyId);
        void searchAction(String userCode, int currentPage, String companyId, String content);
        void addCart(String userCode, String goodsId, String companyId);
        void obtainCartsData(String userCode);
    }
}
