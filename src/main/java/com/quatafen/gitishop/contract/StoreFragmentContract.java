package com.quatafen.gitishop.contract;

import com.quatafen.gitishop.base.BaseView;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;

import java.util.List;

public class StoreFragmentContract {

    public interface IStoreView extends BaseView<IStorePresenter> {
        void endRefresh();
        void getStoreCategory(List<StoreCategoryEntity> categoryEntities);
        void getGoodsInfoData(GoodsInfoEntity entity);
        void getRefreshedGoodsData(GoodsInfoEntity entity);
        void getSearchItemsData(SearchItemsEntity entity);
        void getCompany(List<Company> companies);
        void getLoadMoreGoodsData(GoodsInfoEntity entity);
        void showCompanyInfo(Company company);
        void showToast(String msg);
        void showLoadingDialog();
        void hideLoadingDialog();
        void operateCardData(List<AppShopCartItem> itemList, String cartsNumber, List<AppShopCart> carts);
        void getCartGoodsData(List<AppShopCartItem> itemList, List<AppShopCart> carts);
    }

    public interface IStorePresenter {
        void obtain(String companyId, int categoryId, String classId);
        void obtainGoodsData(String classId, int categoryId, String companyId);
        void pullDown(int categoryId, String companyId);
        void pullUp(int categoryId, String companyId);
        void searchAction(String userCode, int currentPage, String companyId, String content);
        void refresh(String businessId, int categoryId, String classId);
        void queryCompany(String districtCode);
        void queryCompanyByLocation();
        void addCart(String userCode, String goodsId, String companyId);
        void requestCategory(String companyId);
        void obtainCartsData(String userCode);
    }
}
