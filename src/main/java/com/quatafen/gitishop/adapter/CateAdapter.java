/*
 * Feeds a grid with one text cell per StoreCategoryEntity, showing its product class name. The
 * list arrives through setItems after construction, and until then getCount reports zero so the
 * grid draws nothing. Cells are reused through convertView, so only the text is rebound for each
 * position.
 */
package com.quatafen.gitishop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.bean.merchant.StoreCategoryEntity;

import java.util.List;

/**
 * Grid of a company's product classes, each shown by its name.
 */
public class CateAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater when a new cell has to be inflated.
     */
    private Context context;
    /**
     * Null until setItems runs. getCount guards against null, but getItem and getView index the
     * list directly, so the grid must only ask for cells once a list is set.
     */
    private List<StoreCategoryEntity> items;

    public CateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list reference; notifyDataSetChanged must follow for cells to update.
     */
    public void setItems(List<StoreCategoryEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        if (convertView == null) {
            // Passing false keeps the new view unattached, since the grid adds the returned view
            // to parent itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_text_view_layout, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(items.get(position).getProductClassName());
        return convertView;
    }
}
