/*
 * Shows one page of at most four categories from a shared list, in a grid for page curIndex. Local
 * positions 0 to 3 map to list index curIndex*4 + position, so several instances over the same
 * list split it into consecutive groups of four.
 */
package com.quatafen.gitishop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.CategoryEntity;
import com.quatafen.gitishop.utils.ImageUtils;

import java.util.List;

public class CategoryViewAdapter extends BaseAdapter {

    private List<CategoryEntity> mData;
    private Context context;
    private LayoutInflater inflater;
    private int curIndex;

    public CategoryViewAdapter(Context context, List<CategoryEntity> mData, int curIndex) {
        this.mData = mData;
        this.context = context;
        this.curIndex = curIndex;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With 10 entries, pages 0 and 1 return 4 (10 > 4 and 10 > 8), and page 2 gets the
        // remainder, 10 - 8 = 2.
        if (mData.size() <= (curIndex + 1) * 4)
            return mData.size() - curIndex * 4;
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position + curIndex * 4);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // pos turns the grid position into an index into the whole list, using the same offset as
        // getItem and getItemId.
        int pos = position + curIndex * 4;
        // A recycled row keeps the holder in its tag, so only new rows are inflated and searched
        // for views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_homepage_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mData.get(pos).getName());
        ImageUtils.showSmallImage(context, mData.get(pos).getLogo(), holder.imageView);
        return convertView;
    }

    /**
     * Caches the logo and name views, which are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View view) {
            this.imageView = view.findViewById(R.id.iv_item_homepage_category_logo);
            this.textView = view.findViewById(R.id.tv_item_homepage_category_name);
        }
    }
}
