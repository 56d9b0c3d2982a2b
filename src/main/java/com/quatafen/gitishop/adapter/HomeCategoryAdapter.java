/*
 * Shows companies as category tiles with the company name and a small logo. It reuses the
 * item_homepage_category view ids that CategoryViewAdapter also binds.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.Company;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {

    public HomeCategoryAdapter(int layoutResId, @Nullable List<Company> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        helper.setText(R.id.tv_item_homepage_category_name, item.getCompanyName());
        ImageUtils.showSmallImage(mContext,item.getLogo(),helper.getView(R.id.iv_item_homepage_category_logo));
    }
}
