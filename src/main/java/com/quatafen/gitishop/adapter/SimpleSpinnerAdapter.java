/*
 * Adapts a list of any type for spinner-style views, showing one line of text per entry with the
 * text supplied by the subclass's setName. Row views are recycled through a ViewHolder kept in the
 * view's tag, so inflation and lookup happen once per view.
 */
package com.quatafen.gitishop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatafen.gitishop.R;

import java.util.List;

public abstract class SimpleSpinnerAdapter<T> extends BaseAdapter {
    /**
     * The list is kept by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<T> dataList;
    private LayoutInflater mLayoutInflater;
    public SimpleSpinnerAdapter(Context context, List<T> list){
        mLayoutInflater = LayoutInflater.from(context);
        dataList = list;
    }

    /**
     * Subclasses return the text shown for an entry.
     */
    public abstract String setName(T e);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the id, so an id follows the position rather than the entry.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ViewHolder holder;
    // A null convertView means there is nothing to recycle, so a row is inflated and its holder
    // stored in the tag. Otherwise the holder is taken from the tag.
    if (convertView == null){
        holder = new ViewHolder();
        convertView = mLayoutInflater.inflate(R.layout.simple_text_view_layout,parent,false);
        holder.mTextView = convertView.findViewById(R.id.textView);
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }
    holder.mTextView.setText(setName(dataList.get(position)));
    return convertView;
    }

    class ViewHolder{
        TextView mTextView;
    }

}
