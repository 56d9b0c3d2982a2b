/*
 * Binds one row per cart item in a merchant group, showing price, name, quantity, a stock label, a
 * picture and a check box. The reduce, plus, quantity and row-body views are registered as child
 * clicks for ShoppingCartAdapter to handle. The check box is toggled here and reported through
 * ItemCartOperateListener, which must be set before the box is tapped.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class ShoppingCartItemAdapter extends BaseQuickAdapter<AppShopCartItem, BaseViewHolder> {
    /**
     * The user type, read again from shared preferences on each bind. The value "0" makes
     * low-stock rows show 20+ as well.
     */
    private String type = "";
    private ItemCartOperateListener operateListener;


    public ShoppingCartItemAdapter(int layoutResId, @Nullable List<AppShopCartItem> data) {
        super(layoutResId, data);
    }

    public void setOperateListener(ItemCartOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppShopCartItem item) {
        helper.setText(R.id.tv_item_cart_price, String.valueOf(item.getPayPrice()));
        helper.setText(R.id.tv_item_cart_content, item.getProductName());
        helper.setText(R.id.tv_item_cart_number, String.valueOf(item.getNum()));
        TextView tvStock = helper.getView(R.id.tv_goods_stock);
        type = String.valueOf(AppSharePreferenceUtils.get(BaseApp.getAppContext(), "type", ""));
        // Stock of 20 or more shows 20+. Below 20, user type "0" also shows 20+. Other types show
        // the exact count, or an empty label when stock is 0 or less. Example: stock 7 shows 7
        // unless the type is "0".
        if (item.getStock() >= 20) {
            tvStock.setText("库存：20+");
        } else {
            type = String.valueOf(AppSharePreferenceUtils.get(BaseApp.getAppContext(), "type", ""));
            if (type.equals("0")) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText("库存：20+");
            } else {
                if (item.getStock() <= 0) {
                    tvStock.setText("");
                } else {
                    tvStock.setText("库存：" + item.getStock());
                }
            }
        }


        ImageUtils.showSmallImage(mContext, item.getLogo(), helper.getView(R.id.iv_item_cart_pic));
        helper.addOnClickListener(R.id.iv_item_cart_reduce);
        helper.addOnClickListener(R.id.iv_item_cart_plus);
        helper.addOnClickListener(R.id.tv_item_cart_number);
        helper.addOnClickListener(R.id.rl_item_cart_content);

        final ImageView cb = helper.getView(R.id.cb_item_cart_single);
        if (item.isChecked()) {
            cb.setImageResource(R.mipmap.ic_box_select);
        } else {
            cb.setImageResource(R.mipmap.ic_box_unselected);
        }
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the item's own flag and icon in place without a rebind. It then passes the
                // new state and this row's position to the listener, which updates the group box.
                if (item.isChecked()) {
                    item.setChecked(false);
                    cb.setImageResource(R.mipmap.ic_box_unselected);
                } else {
                    item.setChecked(true);
                    cb.setImageResource(R.mipmap.ic_box_select);
                }
                operateListener.selectItem(item.isChecked(), helper.getAdapterPosition());
            }
        });
    }

    public interface ItemCartOperateListener {
        void selectItem(boolean isSelect, int position);
    }
}
