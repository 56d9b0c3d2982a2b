/*
 * Binds each goods search result: the normal price struck through and formatted by
 * CommonUtils.getPrice, the quantity, the product and company names, the list picture and the
 * remark. Taps on the enter control are reported as child clicks with the row position.
 */
package com.quatafen.gitishop.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.utils.CommonUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class SearchItemsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public SearchItemsAdapter(int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        // The strike-through is set on the view's paint, so it applies to whatever text is set
        // next, here the normal price.
        TextView textView = helper.getView(R.id.tv_item_goods_cost);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_item_goods_cost, CommonUtils.getPrice(item.getAppNormalPrice()));
        // The quantity shows as a bare number, unlike the "×" prefix in the order item list.
        helper.setText(R.id.tv_item_goods_number, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_item_goods_content, item.getProductName());
        helper.setText(R.id.tv_item_goods_name, item.getCompanyName());
        helper.addOnClickListener(R.id.tv_goods_enter);
        ImageUtils.showSmallImage(mContext, item.getListPic(), helper.getView(R.id.iv_item_goods_pic));
        helper.setText(R.id.tv_goods_remark, item.getRemark());
    }

}
