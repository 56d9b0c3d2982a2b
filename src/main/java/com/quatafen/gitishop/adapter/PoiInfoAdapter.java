/*
 * Lists Baidu map points of interest by name and address. The first entry is highlighted with a
 * location icon and the primary color; the rest get secondary black text and a hidden icon.
 */
package com.quatafen.gitishop.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatafen.gitishop.R;

import java.util.List;

public class PoiInfoAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiInfoAdapter(int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        TextView textView = helper.getView(R.id.tv_name);
        // Both branches set the icon and color because a recycled row would otherwise keep the
        // first row's highlight. INVISIBLE keeps the icon's space, so the names stay aligned.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.getView(R.id.iv_location).setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_black));
        }
        textView.setText(item.getName());
        helper.setText(R.id.tv_address, item.getAddress());

    }

}
