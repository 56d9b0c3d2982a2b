/*
 * ListView adapter for goods rows that show a picture, name, stock count and price with a yuan
 * sign. The shop logo and name come from AppConstants instead of from each item, so every row
 * shows the same shop. setItems only swaps the list reference and does not refresh the list by
 * itself.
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

public class HGoodAdapter extends BaseAdapter {
    List<GoodsEntity> items;

    public void setItems(List<GoodsEntity> items) {
        this.items = items;
    }

    Context context;
    public HGoodAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        // A null item list gives an empty list.
        return items == null? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses the holder from its tag; a new row is inflated and bound once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hgood, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.showMediumImage(context,items.get(position).getPic(),holder.mPicIv);
        holder.mNameTv.setText(items.get(position).getProductName());
        // Appending "" turns the numeric stock into text, because an int passed to setText would
        // be read as a string resource id.
        holder.mSkusTv.setText(items.get(position).getStock()+"");
        holder.mPriceTv.setText("￥ "+items.get(position).getAppSalePrice());
        ImageUtils.showSmallImage(context,AppConstants.companyLogo,holder.mShopIv);
        holder.mCompanyTv.setText(AppConstants.companyName);

        return convertView;
    }


    /**
     * ButterKnife fills these fields through HGoodAdapter$ViewHolder_ViewBinding, which assigns
     * them directly, so they must not be private.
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
