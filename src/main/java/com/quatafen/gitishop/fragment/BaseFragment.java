/*
 * The order in onCreateView matters: views are bound and the LoadingDialog is made before initView
 * runs, so a subclass's initView may use both. onDestroyView undoes only the binding.
 */
package com.quatafen.gitishop.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatafen.gitishop.dialog.LoadingDialog;

/**
 * Base fragment: inflates getLayoutId(), binds it with ButterKnife, then runs initView(). Gives
 * subclasses a loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Made from getActivity(), so the fragment must be attached when onCreateView runs.
        mLoadingDialog = new LoadingDialog(getActivity());
        initView();
        return view;
    }

    /**
     * 给定布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View, after the layout is bound
     */
    protected void initView() {
    }

    public void hideLoading() {
        mLoadingDialog.hideDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's view references when the view goes, and relies on the unbinder set
        // in onCreateView.
        unbinder.unbind();
    }
}
