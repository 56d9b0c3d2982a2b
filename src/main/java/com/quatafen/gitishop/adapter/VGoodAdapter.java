/*
 * BaseAdapter that shows goods in an AdapterView. The caller passes a context to the constructor
 * and the list through setItems. getView inflates the adapter_vgood layout only when no view is
 * handed in for reuse and keeps its ViewHolder in the view's tag. It fills the picture, name,
 * stock count and price from the item at that position. The shop logo and company name come from
 * AppConstants and are the same on every row.
 */
package com.quatafen.gitishop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.GoodsEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class VGoodAdapter extends BaseAdapter {

    List<GoodsEntity> items;

    /**
     * Only stores the reference and does not notify, so the caller must call notifyDataSetChanged
     * to redraw.
     */
    public void setItems(List<GoodsEntity> items) {
        this.items = items;
    }

    Context context;

    public VGoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflating and binding happen only for a new view; reused views get their holder back
        // from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vgood, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtils.showMediumImage(context,items.get(position).getPic(),holder.mPicIv);
        holder.mNameTv.setText(items.get(position).getProductName());
        // The int is turned into a String; setText with an int would treat it as a string resource
        // ID.
        holder.mSkusTv.setText(items.get(position).getStock()+"");
        holder.mPriceTv.setText("￥ "+items.get(position).getAppSalePrice());
        ImageUtils.showSmallImage(context, AppConstants.companyLogo,holder.mShopIv);
        holder.mCompanyTv.setText(AppConstants.companyName);
        return convertView;
    }

    /**
     * Inner class whose fields are filled by the generated VGoodAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_skus_tv)
        TextView mSkusTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_logo_iv)
        ImageView mShopIv;
        @BindView(R.id.m_company_tv)
        TextView mCompanyTv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
