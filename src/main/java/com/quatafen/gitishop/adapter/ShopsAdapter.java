/*
 * Binds each SearchItemsInfoEntity into a merchant row that shows its name, its detailed address
 * and a small logo loaded through ImageUtils. The adapter holds no state and sets no click
 * handling, so any clicks are left to whoever owns it.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.SearchItemsInfoEntity;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class ShopsAdapter extends BaseQuickAdapter<SearchItemsInfoEntity, BaseViewHolder> {

    public ShopsAdapter(int layoutResId, @Nullable List<SearchItemsInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItemsInfoEntity item) {
        helper.setText(R.id.tv_item_shops_name, item.getMerchantName());
        helper.setText(R.id.tv_item_shops_address, item.getAddrDetail());
        ImageUtils.showSmallImage(mContext, item.getLogo(), helper.getView(R.id.iv_item_shops_pic));
    }
}
