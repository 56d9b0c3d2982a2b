/*
 * Binds each GoodsEntity row of the store list. It registers the plus icon and the content area as
 * child click targets and shows the sale price. It wraps the product name by inserting line breaks
 * between words and loads the thumbnail. It then picks the stock label and whether the container
 * and divider show; when stock is under 20 this depends on the user type read from shared
 * preferences.
 */
package com.quatafen.gitishop.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.DensityUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

/**
 * 商店item
 */
public class StoreAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    /**
     * Shared by all rows and overwritten on each bind whose stock is under 20, so it only holds
     * the type read by the most recent such bind.
     */
    private String type = "";

    public StoreAdapter(int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        // Clicks on these two views go to the adapter's item-child click listener rather than the
        // row click listener.
        helper.addOnClickListener(R.id.iv_item_store_plus);
        helper.addOnClickListener(R.id.rl_item_store_content);
        helper.setText(R.id.tv_item_store_cost, String.format("售价：￥%s", item.getAppSalePrice()));
        TextView tvContentOne = helper.getView(R.id.tv_item_store_content_one);
        int width = tvContentOne.getWidth();
        int leftPadding = tvContentOne.getPaddingLeft();
        int rightPadding = tvContentOne.getPaddingRight();

        // 使用Paint的measureText()方法测量文本长度
        Paint paint = tvContentOne.getPaint();
        StringBuilder sb = new StringBuilder();
        // Counts lines so far; the limit grows with it because the whole accumulated text is
        // measured, not just the current line.
        int len = 1;
        // 遍历所有待显示的单词
        String[] words = item.getProductName().split(" ");
        for (String word : words) {
            // 当前文本长度超过了每行220dp的宽度时，在文本中添加'\n'换行
            if (paint.measureText(sb.toString()) > (DensityUtils.dp2px(mContext, 220) * len)) {
                sb.append("\n");
                len++;
            }
            // Each word, the last included, gets a trailing space.
            sb.append(word).append(" ");
        }
        // 将处理后的字符串重新设置给view
        tvContentOne.setText(sb.toString());
        ImageUtils.showSmallImage(mContext, item.getListPic(), helper.getView(R.id.iv_item_store_pic));
        TextView stock = helper.getView(R.id.tv_item_store_remark);
        // Every branch below sets both the container and the divider visibility and the stock
        // text, so a recycled row never keeps the state of the item it showed before.
        if (item.getStock() >= 20) {
            helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
            stock.setText("库存：20+");
        } else {
            // 找到当前登陆用户的类型
            type = String.valueOf(AppSharePreferenceUtils.get(BaseApp.getAppContext(), "type", ""));
            // User type "0" sees "20+" even for stock below 20 or at zero.
            if (type.equals("0")) {
                helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
                stock.setText("库存：20+");
            } else {
                // Stock at or below zero clears the text and hides the container and line, as a
                // new row has them.
                if (item.getStock() <= 0) {
                    helper.getView(R.id.rl_item_store_container).setVisibility(View.GONE);
                    helper.getView(R.id.view_item_store_line).setVisibility(View.GONE);
                    stock.setText("");
                } else {
                    // Stock from 1 to 19 shows the exact count, for example 7 gives "库存 7".
                    helper.getView(R.id.rl_item_store_container).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_item_store_line).setVisibility(View.VISIBLE);
                    stock.setText("库存 " + item.getStock());
                }
            }
        }
    }
}
