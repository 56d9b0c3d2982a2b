/*
 * Lists a merchant's goods, with each row showing the sale price, product name, merchant name
 * given at construction, remark, picture and a stock line. The plus icon is registered as a child
 * click, so the hosting screen's child-click listener receives the tap with the row position. The
 * stock text depends on the item's stock and, for stock under 20, on the "type" value read from
 * shared preferences on each bind.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class GoodsItemsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Holds the last value read from preferences; it is read and used only inside convert.
     */
    private String type = "";
    private String merchantName;

    public GoodsItemsAdapter(int layoutResId, @Nullable List<GoodsEntity> data, String merchantName) {
        super(layoutResId, data);
        this.merchantName = merchantName;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {

        helper.setText(R.id.tv_item_goods_cost, String.valueOf(item.getAppSalePrice()));
        helper.setText(R.id.tv_item_goods_content, item.getProductName());
        helper.setText(R.id.tv_item_goods_name, merchantName);
        // Passing false to setGone hides the enter label on every row.
        helper.setGone(R.id.tv_goods_enter, false);
        ImageUtils.showSmallImage(mContext, item.getListPic(), helper.getView(R.id.iv_item_goods_pic));
        helper.addOnClickListener(R.id.iv_item_store_plus);
        helper.setText(R.id.tv_goods_remark, item.getRemark());
        TextView stock = helper.getView(R.id.tv_item_goods_inventory);
        // Stock of 20 or more always shows the capped "20+" label; for example, stock 57 shows 20+
        // and not 57.
        if (item.getStock() >= 20) {
            helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
            stock.setText("库存："+"20+");
        } else {
            // The preference is read on every bind, so a changed value takes effect on the next
            // bind. When type is "0", every stock under 20, including zero, also shows "20+".
            type = String.valueOf(AppSharePreferenceUtils.get(BaseApp.getAppContext(), "type", ""));
            if (type.equals("0")) {
                    helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
                    stock.setText("库存："+"20+");
            }else {
                // Zero or negative stock clears the text and hides the container and line, as a
                // new row has them.
                if (item.getStock()<=0){
                    // Every branch sets the visibility of both views and the text, because a
                    // recycled row may carry another item's state.
                    helper.getView(R.id.rl_item_store_container).setVisibility(View.GONE);
                    helper.getView(R.id.view_item_store_line).setVisibility(View.GONE);
                    stock.setText("");
                }else {
                    // Positive stock below 20 shows the exact count; for example, stock 7 shows 7.
                    helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
                    stock.setText("库存："+item.getStock());
                }
            }
        }
    }

}
