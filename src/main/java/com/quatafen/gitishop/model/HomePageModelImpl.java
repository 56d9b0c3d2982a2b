/*
 * Fetches home-page data: the company category list and a page of hot goods, plus separate
 * hot-goods and search requests. loadHomePageData keeps its two callbacks in fields and sends two
 * requests through one shared listener. The listener uses the what id (0 for categories, 1 for hot
 * goods) to pick the parser and the callback. loadHotGoodsData and searchItemInfo bypass that
 * listener and hand their own callback to NoHttpUtils.
 */
package com.quatafen.gitishop.model;

import com.quatafen.gitishop.bean.hot.HotGoodsEntity;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.bean.merchant.SearchItemsEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.model.impl.IHomePageModel;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

public class HomePageModelImpl implements IHomePageModel {

    private static final String TAG = "JJHomePageModelImpl";
    /**
     * Written by loadHomePageData and read in listener; a later load replaces them, so replies
     * still pending from an earlier load go to the newer callbacks.
     */
    private MultipleObjectCallBack<Company> call;
    private SingleObjectCallBack<HotGoodsEntity> back;

    @Override
    public void loadHomePageData(int page, MultipleObjectCallBack<Company> call, SingleObjectCallBack<HotGoodsEntity> back) {
        this.call = call;
        this.back = back;
        String companyUrl = PacketsUtils.queryAllCategory();
        String hotUrl = PacketsUtils.queryHotGoods(page);
        NoHttpUtils.getCallServer().request(0, companyUrl, listener);
        NoHttpUtils.getCallServer().request(1, hotUrl, listener);
    }

    SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            super.onSucceed(what, response);
            // Logs the id and raw body of every successful reply before parsing.
            KLog.i(TAG, what, response.get());
            if (what == 0) {
                NoHttpUtils.getCallServer().parseMultipleData(response, Company.class, call);
            } else {
                NoHttpUtils.getCallServer().parseSingleData(response, HotGoodsEntity.class, back);
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // A failure of either request is reported to both callbacks.
            call.failed("网络请求失败，请检查网络");
            back.failed("网络请求失败，请检查网络");
        }
    };

    @Override
    public void loadHotGoodsData(int page, SingleObjectCallBack<HotGoodsEntity> back) {
        // Fetches only the hot-goods page, without the category list and without touching the
        // shared fields.
        String url = PacketsUtils.queryHotGoods(page);
        NoHttpUtils.getInstance().obtainSingleBean(url, HotGoodsEntity.class, back);
    }

    /**
     * 根据内容搜索，内容可以是商家也可以是商家涵盖的商品
     *
     * @param page
     * @param condition
     * @param back
     */
    @Override
    public void searchItemInfo(int page, String condition, SingleObjectCallBack<SearchItemsEntity> back) {
        // condition comes before page in the PacketsUtils call, the reverse of this method's
        // parameter order.
        String url = PacketsUtils.queryMerchantAndGoods(condition, page);
        NoHttpUtils.getInstance().obtainSingleBean(url, SearchItemsEntity.class, back);
    }
}
