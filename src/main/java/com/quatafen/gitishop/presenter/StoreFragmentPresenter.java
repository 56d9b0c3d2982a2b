/*
 * Presents a store screen: each public method opens or closes the view's loading dialog, asks the
 * model for data (or, for categories, the HTTP helper directly), and passes the results back to
 * the view through callbacks. The merchant code saved by obtain is the shared state that pullDown,
 * pullUp and searchAction reuse, so obtain, or queryCompanyByLocation which calls it, has to run
 * first. One obtain call fans out into three callbacks, for categories, goods and cart. Which of
 * them closes the loading dialog depends on whether a token is stored. Cart results arrive grouped
 * by shop and are flattened into one item list for the view.
 */
package com.quatafen.gitishop.presenter;

import com.quatafen.gitishop.bean.CompanyLocationrResponse;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.StoreFragmentContract;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.StoreFragmentModelImpl;
import com.quatafen.gitishop.model.impl.IStoreFragmentModel;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentPresenter implements StoreFragmentContract.IStorePresenter {


    /**
     * Created once in the constructor, so every request goes through the same model instance.
     */
    private IStoreFragmentModel model;
    private StoreFragmentContract.IStoreView view;
    /**
     * Set only by obtain and null until then, so pullDown, pullUp and searchAction send a null
     * merchant code if they are called earlier.
     */
    private String merchantCode;

    public StoreFragmentPresenter(StoreFragmentContract.IStoreView view) {
        this.view = view;
        model = new StoreFragmentModelImpl();
        // Runs last, after the model exists, so a view that calls back into the presenter from
        // setPresenter finds it fully built.
        view.setPresenter(this);
    }


    @Override
    public void queryCompanyByLocation() {
        view.showLoadingDialog();
        // Success closes this dialog before the follow-up requests start, and obtain then reopens
        // it for its own load.
        model.loadCompanyByLocation(new SingleObjectCallBack<CompanyLocationrResponse>() {
            @Override
            public void succeed(CompanyLocationrResponse response, String successMsg) {
                view.hideLoadingDialog();
                // The same company code drives two independent requests: the company list, and the
                // store data for page 0 with an empty category code.
                queryCompany(response.getCompanyCode());
                obtain(response.getCompanyCode(), 0, "");
            }

            @Override
            public void failed(String failedMsg) {
                view.hideLoadingDialog();
                view.showToast(failedMsg);
            }
        });
    }

    /**
     * Saves the merchant code for later paging and search, then loads categories, goods and cart
     * in one model call. The category callback ends the pull-to-refresh but never hides the
     * dialog; only the goods and cart callbacks hide it.
     */
    @Override
    public void obtain(String merchantCode, int pageIndex, String categoryCode) {
        view.showLoadingDialog();
        this.merchantCode = merchantCode;
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new MultipleObjectCallBack<StoreCategoryEntity>() {
            @Override
            public void succeed(List<StoreCategoryEntity> storeCategoryEntities, String successMsg) {
                view.endRefresh();
                view.getStoreCategory(storeCategoryEntities);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.endRefresh();
            }
        }, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                // with a token the cart callback ends the loading state instead
                if (AppStringUtils.isEmpty(AppConstants.getInstance().getToken())) {
                    view.hideLoadingDialog();
                    view.endRefresh();
                }
                view.getGoodsInfoData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                view.hideLoadingDialog();
                view.endRefresh();
                view.showToast(failedMsg);
            }
        }, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> carts, String successMsg) {
                view.hideLoadingDialog();
                view.endRefresh();
                // Each shop's items are appended in shop order, so shops with 2 and 3 items give a
                // 5-item list; the grouped carts are passed along as well.
                List<AppShopCartItem> itemList = new ArrayList<AppShopCartItem>();
                for (AppShopCart shopCart : carts) {
                    itemList.addAll(shopCart.getAppShopCartItemList());
                }
                view.getCartGoodsData(itemList, carts);
            }

            // A failed cart load only ends the loading state and shows no message.
            @Override
            public void failed(String failedMsg) {
                view.hideLoadingDialog();
                view.endRefresh();
            }
        });
    }


    /**
     * Fetches the category list through NoHttpUtils rather than the model. A failure only closes
     * the dialog and shows nothing to the user.
     */
    @Override
    public void requestCategory(String merchantCode) {
        view.showLoadingDialog();
        String url = PacketsUtils.queryMerchantGoodsCategory(merchantCode);
        NoHttpUtils.getInstance().obtainMultipleBean(url, StoreCategoryEntity.class, new MultipleObjectCallBack<StoreCategoryEntity>() {
            @Override
            public void succeed(List<StoreCategoryEntity> datas, String successMsg) {
                view.hideLoadingDialog();
                view.getStoreCategory(datas);
            }

            @Override
            public void failed(String failedMsg) {
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * Loads goods alone through the single-callback overload of loadStoreData. It does not change
     * the saved merchant code or the refresh state.
     */
    @Override
    public void obtainGoodsData(String merchantCode, int pageIndex, String categoryCode) {
        view.showLoadingDialog();
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                view.hideLoadingDialog();
                view.getGoodsInfoData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * Refreshes the cart quietly: no loading dialog is shown, and a failed load leaves the view as
     * it was.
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
                view.getCartGoodsData(list, carts);
            }

            @Override
            public void failed(String failedMsg) {

            }
        });
    }

    /**
     * Copies each shop's company name onto its items before flattening, so every item in the flat
     * list carries its own shop's name.
     */
    @Override
    public void addCart(String productCode, String companyCode, String companyName) {
        view.showLoadingDialog();
        model.addCart(productCode, companyCode, companyName, new MultipleObjectCallBack<AppShopCart>() {
            @Override
            public void succeed(List<AppShopCart> lists, String message) {
                view.hideLoadingDialog();
                List<AppShopCartItem> list = new ArrayList<>();
                for (AppShopCart cartShop : lists) {
                    for (AppShopCartItem cartItem : cartShop.getAppShopCartItemList()) {
                        cartItem.setCompanyName(cartShop.getCompanyName());
                        list.add(cartItem);
                    }
                }
                view.operateCartData(list, "1", lists);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * Reloads through refresh with the merchant code saved by obtain, so the view receives the
     * goods through getRefreshedGoodsData.
     */
    @Override
    public void pullDown(int pageIndex, String categoryCode) {
        refresh(merchantCode, pageIndex, categoryCode);

    }

    /**
     * Fetches another page for the saved merchant. Success passes it to getLoadMoreGoodsData
     * without calling endRefresh, while failure shows a toast and ends the refresh.
     */
    @Override
    public void pullUp(int pageIndex, String categoryCode) {
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                view.getLoadMoreGoodsData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.endRefresh();
            }
        });
    }

    /**
     * Searches within the merchant code saved by the last obtain call and keeps the dialog open
     * for the length of the request.
     */
    @Override
    public void searchAction(String companyCode, int pageIndex, String keyword, String categoryCode) {
        view.showLoadingDialog();
        model.searchItemInfo(merchantCode, pageIndex, keyword, categoryCode, new SingleObjectCallBack<SearchItemsEntity>() {
            @Override
            public void succeed(SearchItemsEntity searchItemsEntity, String successMsg) {
                view.hideLoadingDialog();
                view.getSearchItemsData(searchItemsEntity);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * Gives the view the full company list, then shows details for each company whose code equals
     * companyCode. With no match nothing is shown; with several matches each one is shown in turn.
     */
    @Override
    public void queryCompany(final String companyCode) {
        model.loadCompany(new MultipleObjectCallBack<Company>() {
            @Override
            public void succeed(List<Company> cs, String successMsg) {
                view.getCompany(cs);
                for (Company company : cs) {
                    if (company.getCompanyCode().equals(companyCode))
                        view.showCompanyInfo(company);
                }
            }

            @Override
            public void failed(String failedMsg) {
                // Shows a fixed message here instead of the server's failedMsg.
                view.showToast("获取店铺失败");
            }
        });
    }

    /**
     * Used by pullDown. Success hands the goods to getRefreshedGoodsData without calling
     * endRefresh; only failure ends the refresh here.
     */
    @Override
    public void refresh(String merchantCode, int pageIndex, String categoryCode) {
        model.loadStoreData(merchantCode, pageIndex, categoryCode, new SingleObjectCallBack<GoodsInfoEntity>() {
            @Override
            public void succeed(GoodsInfoEntity goodsInfoEntity, String successMsg) {
                view.getRefreshedGoodsData(goodsInfoEntity);
            }

            @Override
            public void failed(String failedMsg) {
                view.showToast(failedMsg);
                view.endRefresh();
            }
        });
    }
}
