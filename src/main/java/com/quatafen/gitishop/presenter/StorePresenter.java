/*
 * Presents a store screen through the view held by BasePresenter, which each callback reaches with
 * getView(). obtain saves the merchant code and loads categories, goods and cart in one model
 * call. pullDown, pullUp and searchAction reuse that saved code, so obtain has to come first.
 * Whether the goods callback or the cart callback hides the loading dialog depends on whether a
 * token is stored. Cart results are grouped by shop and flattened into one item list before they
 * reach the view.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.StoreContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.StoreModelImpl;
import com.quatafen.gitishop.model.impl.IStoreModel;
import com.quatafen.gitishop.utils.AppStringUtils;

import java.util.ArrayList;
import java.util.List;

public class StorePresenter extends BasePresenter<StoreContract.IStoreView>
        implements StoreContract.IStorePresenter {
    private IStoreModel model = new StoreModelImpl();
    /**
     * Null until obtain stores it; the paging and search methods read it.
     */
    private String merchantCode;

    /**
     * Nothing to set up, because the field initializer already builds the model.
     */
    @Override
    public void init() {

    }

    /**
     * None of the three callbacks calls endRefresh. The goods callback closes the dialog when no
     * token is stored; otherwise the cart callback closes it.
     */
    @Override
    public void obtain(String merchantCode, int pageIndex, String categoryCode) {
        getView().showLoadingDialog();
        this.merchantCode = merchantCode;
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new MultipleObjectCallBack<StoreCategoryEntity>() {
            @Override
            public void succeed(List<StoreCategoryEntity> storeCategoryEntities, String successMsg) {
                getView().getStoreCategory(storeCategoryEntities);
            }

            @Override
            public void failed(String failedMsg) {
                getView().showToast(failedMsg);
            }
        }, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                if (AppStringUtils.isEmpty(AppConstants.getInstance().getToken()))
                    getView().hideLoadingDialog();
                getView().getGoodsInfoData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                // Failure follows the same token rule as success, so with a token the dialog stays
                // open until the cart callback runs.
                if (AppStringUtils.isEmpty(AppConstants.getInstance().getToken()))
                    getView().hideLoadingDialog();
                getView().showToast(failedMsg);
            }
        }, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> carts, String successMsg) {
                getView().hideLoadingDialog();
                List<AppShopCartItem> list = new ArrayList<>();
                for (AppShopCart cart : carts) {
                    list.addAll(cart.getAppShopCartItemList());
                }
                getView().getCartGoodsData(list, carts);
            }

            // Closing the dialog is the only effect of a failed cart load.
            @Override
            public void failed(String failedMsg) {
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void obtainGoodsData(String merchantCode, int pageIndex, String categoryCode) {
        getView().showLoadingDialog();
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                getView().hideLoadingDialog();
                getView().getGoodsInfoData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                getView().showToast(failedMsg);
                getView().hideLoadingDialog();
            }
        });
    }

    /**
     * Loads the cart without a dialog, and a failed load leaves the view unchanged.
     */
    @Override
    public void obtainCartsData(String merchantCode) {
        model.loadCartData(merchantCode, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> carts, String successMsg) {
                List<AppShopCartItem> list = new ArrayList<>();
                for (AppShopCart cart : carts) {
                    list.addAll(cart.getAppShopCartItemList());
                }
                getView().getCartGoodsData(list, carts);
            }

            @Override
            public void failed(String failedMsg) {

            }
        });
    }

    @Override
    public void addCart(String productCode, String companyCode, String companyName) {
        getView().showLoadingDialog();
        model.addCart(productCode, companyCode, companyName, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> lists, String message) {
                getView().hideLoadingDialog();
                List<AppShopCartItem> list = new ArrayList<>();
                for (AppShopCart cartShop : lists) {
                    // Items are merged without copying the shop's company name, and
                    // operateCartData receives only the flat list.
                    list.addAll(cartShop.getAppShopCartItemList());
                }
                getView().operateCartData(list, "1");
            }

            // Shows a fixed message rather than failedMsg.
            @Override
            public void failed(String failedMsg) {
                getView().hideLoadingDialog();
                getView().showToast("加入购物车失败");
            }
        });
    }

    /**
     * Both pull directions go through refresh, so pages loaded by either one reach the view
     * through getRefreshedGoodsData.
     */
    @Override
    public void pullDown(int pageIndex, String categoryCode) {
        refresh(merchantCode, pageIndex, categoryCode);
    }

    @Override
    public void pullUp(int pageIndex, String categoryCode) {
        refresh(merchantCode, pageIndex, categoryCode);
    }

    /**
     * Searches with the saved merchant code. It does not open the dialog itself, though success
     * hides it, and a failed search changes nothing in the view.
     */
    @Override
    public void searchAction(String companyCode, int pageIndex, String keyword, String categoryCode) {
        model.searchItemInfo(merchantCode, pageIndex, keyword, categoryCode, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity searchItemsEntity, String successMsg) {
                getView().hideLoadingDialog();
                getView().getSearchItemsData(searchItemsEntity);
            }

            @Override
            public void failed(String failedMsg) {
            }
        });
    }

    /**
     * Loads goods for the given page without touching the dialog or the refresh state; failure
     * only shows a toast.
     */
    private void refresh(String merchantCode, int pageIndex, String categoryCode) {
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                getView().getRefreshedGoodsData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                getView().showToast(failedMsg);
            }
        });
    }

}
