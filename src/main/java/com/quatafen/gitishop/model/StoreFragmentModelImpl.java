/*
 * Turns merchant, cart, search and company queries into URLs with PacketsUtils and hands them to
 * NoHttpUtils, which parses each reply into the bean class given and reports it to a caller's
 * callback. Most methods send one request and pass their callback straight through. The
 * six-argument loadStoreData instead saves its three callbacks in fields and sends three numbered
 * requests through the shared listener. That listener later routes each reply to the saved
 * callback by its number. Calling the method again replaces the saved callbacks, so replies still
 * pending from the earlier call reach the new ones.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.CompanyLocationrResponse;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IStoreFragmentModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class StoreFragmentModelImpl implements IStoreFragmentModel {
    private static final String TAG = "JJStoreModelImpl";

    /**
     * Set only by the six-argument loadStoreData and read by the listener; they are null until
     * that method first runs.
     */
    private MultipleObjectCallBack<StoreCategoryEntity> call;
    private SingleObjectCallBack<GoodsInfoEntity> back;
    private MultipleObjectCallBack<AppShopCart> callBack;
    @Override
    public void loadCompanyByLocation(SingleObjectCallBack<CompanyLocationrResponse> back) {
        String url = PacketsUtils.queryCompanyByLocation();
        NoHttpUtils.getInstance().obtainSingleBean(url,CompanyLocationrResponse.class,back);
    }
    @Override
    public void loadCompany(MultipleObjectCallBack<Company> back) {
        String url = PacketsUtils.queryAllCategory();
        NoHttpUtils.getInstance().obtainMultipleBean(url,Company.class,back);
    }

    @Override
    public void loadStoreData(String MerchantId,int pageIndex, String categoryCode,MultipleObjectCallBack<StoreCategoryEntity> call,
                              SingleObjectCallBack<GoodsInfoEntity> back,MultipleObjectCallBack<AppShopCart> callBack) {
        // Saved before the requests go out, since the replies arrive later in the listener, not in
        // this method.
        this.call = call;
        this.back = back;
        this.callBack = callBack;
        /**
         * 第一个参数，用来区分请求，每个请求参数不能相同
         */
        //获取分类
        String url1 = PacketsUtils.queryMerchantGoodsCategory(MerchantId);
        //获取商品
        String url2 = PacketsUtils.queryGoodsByCategory(MerchantId,pageIndex,categoryCode);
        //APP根据商户查询购物车物品
        String url3 = PacketsUtils.queryCartByMerchant(MerchantId,"");
        // The listener parses request 0 as a StoreCategoryEntity list, 1 as one GoodsInfoEntity
        // and 2 as an AppShopCart list, so a number changed here needs its case changed too.
        NoHttpUtils.getCallServer().request(0,  url1,  listener);
        NoHttpUtils.getCallServer().request(1,  url2, listener);
        NoHttpUtils.getCallServer().request(2,  url3, listener);
    }

    @Override
    public void loadCartData(String MerchantId, MultipleObjectCallBack<AppShopCart> back) {
        // The parameter back shadows the field, so the saved callbacks are left untouched.
        String url = PacketsUtils.queryCartByMerchant(MerchantId,"");
        NoHttpUtils.getInstance().obtainMultipleBean(url,AppShopCart.class,back);
    }

    @Override
    public void loadStoreData(String MerchantId, int pageIndex, String categoryCode,
                              SingleObjectCallBack<GoodsInfoEntity> back) {
        String url = PacketsUtils.queryGoodsByCategory(MerchantId,pageIndex,categoryCode);
        NoHttpUtils.getInstance().obtainSingleBean(url,GoodsInfoEntity.class,back);
    }


    @Override
    public void addCart(String productCode, String companyCode, String companyName, MultipleObjectCallBack<AppShopCart> back) {
        String url = PacketsUtils.addCart(productCode,companyCode,companyName,"1","");
        NoHttpUtils.getInstance().obtainMultipleBean(url,AppShopCart.class,back);
    }

    @Override
    public void searchItemInfo(String merchantId, int pageNo, String keyword,String selectType,SingleObjectCallBack<SearchItemsEntity> back) {
        // PacketsUtils takes keyword before pageNo, unlike this method's signature.
        String url = PacketsUtils.queryMerchantGoodsInMerchant(merchantId, keyword,pageNo,selectType);
        NoHttpUtils.getInstance().obtainSingleBean(url,SearchItemsEntity.class,back);
    }


    SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            super.onSucceed(what, response);
            KLog.i(TAG,what,response.get());
            // Replies are matched by what alone, so their arrival order does not matter; any other
            // number is dropped.
            switch (what){
                case 0:
                    NoHttpUtils.getCallServer().parseMultipleData(response,StoreCategoryEntity.class,call);
                    break;
                case 1:
                    NoHttpUtils.getCallServer().parseSingleData(response, GoodsInfoEntity.class, back);
                    break;
                case 2:
                    NoHttpUtils.getCallServer().parseMultipleData(response,AppShopCart.class,callBack);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // Failures are not routed by what: any one failed request calls failed on all three
            // saved callbacks, so each callback can be told more than once.
            call.failed("网络请求失败，请检查网络");
            back.failed("网络请求失败，请检查网络");
            callBack.failed("网络请求失败，请检查网络");
        }
    };

}
