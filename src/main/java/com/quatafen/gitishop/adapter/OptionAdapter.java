/*
 * Fills a grid of shortcut cells from two parallel arrays that are set after construction. Each
 * cell shows the label at its position, centered, with the drawable resource at the same position
 * drawn above it. The label array alone decides the cell count.
 */
package com.quatafen.gitishop.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatafen.gitishop.R;

/**
 * Grid of the home shortcuts: each cell is a label (infos[i]) under its icon (images[i]).
 */
public class OptionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Decides getCount; while null, the grid is empty.
     */
    private String[] infos;
    /**
     * Drawable resource ids, read by position alongside infos; may be null or shorter than infos.
     */
    private int[] images;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setImages(int[] images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_text_view_layout, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(infos[position]);
        textView.setGravity(Gravity.CENTER);
        // The bounds check lets images be shorter than infos; for example, 8 labels and 6 ids give
        // icons to cells 0 to 5 only.
        if (images != null && position < images.length) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, images[position], 0, 0);
        }
        return convertView;
    }
}
