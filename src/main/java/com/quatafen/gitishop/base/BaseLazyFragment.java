/*
 * Turns the pager's visibility hint and the view lifecycle into two callbacks, tracked by three
 * flags. The hint may arrive before the view exists, so it is ignored then, and onViewCreated
 * replays the current hint instead. Both paths go through changeVisible, which fires the
 * first-show hook once per instance and the change hook only when visibility actually flips.
 * onDestroyView clears the view and visible flags but not isFirstVisible, so a recreated view
 * reports visible again without a second first show.
 */
package com.quatafen.gitishop.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment that loads when first shown, for pages in a ViewPager (whose adapter sets the user
 * visible hint). Subclasses inflate their own view. Once the view exists and the page is
 * visible, onFragmentFirstVisible runs once, then onFragmentVisibleChange(true); each later show
 * or hide calls onFragmentVisibleChange.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Gates setUserVisibleHint so that no callback runs while there is no view.
     */
    private boolean isViewCreated;
    private boolean isFirstVisible = true;
    /**
     * Last state passed to onFragmentVisibleChange; comparing against it keeps a repeated hint of
     * the same value from firing twice.
     */
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFragmentVisible = false;
    }

    private void changeVisible(boolean visible) {
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /**
     * Runs once, the first time the page is visible with its view created.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Runs whenever the page becomes visible or hidden, starting with the first show.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
