/*
 * Fills the home page's hot-goods cards with the product name, the normal price after the rmb
 * string, and a medium-sized image.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.hot.HotGoodsListEntity;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class HomepageAdapter extends BaseQuickAdapter<HotGoodsListEntity,BaseViewHolder> {

    public HomepageAdapter(int layoutResId, @Nullable List<HotGoodsListEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotGoodsListEntity item) {
        // A run of spaces indents the first line of the name; CommonUtils.str2Dbc is applied only
        // to the product name, not to those spaces.
        helper.setText(R.id.tv_item_homepage_content,("              "+CommonUtils.str2Dbc(item.getProductName())));
        helper.setText(R.id.tv_item_homepage_price,mContext.getString(R.string.rmb)+item.getNormalPrice());
        ImageUtils.showMediumImage(mContext,item.getLogo(),helper.getView(R.id.iv_item_homepage_pic));

    }


}
