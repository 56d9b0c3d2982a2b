/*
 * Pages a ViewPager through a list of GridViews, with each list element as one page. The adapter
 * keeps the caller's list reference, so the list size at each getCount call sets the page count,
 * and a null list gives zero pages.
 */
package com.quatafen.gitishop.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {

    private List<GridView> mViews;

    public CategoryPagerAdapter(List<GridView> mViews) {
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        return mViews != null ? mViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same GridView is added to the container and returned as the key, so destroyItem can
        // later remove it by that key.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
