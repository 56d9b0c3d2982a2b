/*
 * Builds store, cart and search URLs with PacketsUtils and hands them to NoHttpUtils, which parses
 * each reply into the given bean class for a caller's callback. The single-request methods pass
 * their callback straight through. The six-argument loadStoreData saves three callbacks in fields,
 * then sends category, goods and cart requests numbered 0 to 2 through the listener field. The
 * listener's onSucceed picks the saved callback by number, and its onFailed fails all three.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.GoodsInfoEntity;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IStoreModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class StoreModelImpl implements IStoreModel {
    private static final String TAG = "JJStoreModelImpl";

    /**
     * Held between loadStoreData and the listener's later replies; each six-argument call
     * overwrites all three, so replies still pending from an earlier call go to the newest
     * callbacks.
     */
    private MultipleObjectCallBack<StoreCategoryEntity> call;
    private SingleObjectCallBack<GoodsInfoEntity> back;
    private MultipleObjectCallBack<AppShopCart> callBack;

    @Override
    public void loadStoreData(String MerchantId,int pageIndex, String categoryCode,MultipleObjectCallBack<StoreCategoryEntity> call,
                              SingleObjectCallBack<GoodsInfoEntity> back,MultipleObjectCallBack<AppShopCart> callBack) {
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
        // These numbers must match the listener's cases: 0 for categories, 1 for goods, 2 for the
        // cart.
        NoHttpUtils.getCallServer().request(0,  url1,  listener);
        NoHttpUtils.getCallServer().request(1,  url2, listener);
        NoHttpUtils.getCallServer().request(2,  url3, listener);
    }

    @Override
    public void loadCartData(String MerchantId, MultipleObjectCallBack<AppShopCart> back) {
        // Uses the same cart URL as request 2 above, but the reply goes only to this call's back,
        // not to the saved field.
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
        // The last two arguments are fixed for every call; the reply is parsed as an AppShopCart
        // list.
        String url = PacketsUtils.addCart(productCode,companyCode,companyName,"1","");
        NoHttpUtils.getInstance().obtainMultipleBean(url,AppShopCart.class,back);
    }

    @Override
    public void searchItemInfo(String merchantId, int pageNo, String keyword,String selectType,SingleObjectCallBack<SearchItemsEntity> back) {
        // Arguments are passed to PacketsUtils with keyword before pageNo.
        String url = PacketsUtils.queryMerchantGoodsInMerchant(merchantId, keyword,pageNo,selectType);
        NoHttpUtils.getInstance().obtainSingleBean(url,SearchItemsEntity.class,back);
    }


    SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            super.onSucceed(what, response);
            // Logs the request number with the raw body before it is parsed.
            KLog.i(TAG,what,response.get());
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
            // A failed request of any number reaches every saved callback with the same message.
            call.failed("网络请求失败，请检查网络");
            back.failed("网络请求失败，请检查网络");
            callBack.failed("网络请求失败，请检查网络");
        }
    };

}
