/*
 * Renders each category as a TextView whose look marks selection: a checked entry gets a white
 * background and bold type, the others the main background color and normal type. Selection state
 * lives in each CategoryEntity, so moving the highlight means changing isChecked and refreshing
 * the list.
 */
package com.quatafen.gitishop.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.CategoryEntity;

import java.util.List;

/**
 * 类别item
 */
public class StoreCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public StoreCategoryAdapter(int layoutResId, @Nullable List<CategoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        // A null item leaves the recycled row showing whatever it displayed last.
        if (item == null) return;
        TextView textView = helper.getView(R.id.tv_item_store_category);
        // Both branches set background and typeface, so a reused row drops its old highlight.
        if (item.isChecked()) {
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_background));
            textView.setTypeface(Typeface.DEFAULT);
        }
        textView.setText(item.getName());
    }
}
