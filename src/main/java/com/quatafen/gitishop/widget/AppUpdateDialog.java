/*
 * Builds the update dialog once, in the constructor. It inflates the layout under the
 * Dialog_Show_Normal style, fixes its width at 280dp, and exposes the inflated root so callers can
 * find and fill its views.
 */
package com.quatafen.gitishop.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.utils.DensityUtils;

/**
 * App update dialog. Its content (R.layout.dialog_app_update: tv_title, tv_update_info, npb,
 * btn_ok, iv_close) exists from construction, so callers fill it through getView() before
 * show().
 */
public class AppUpdateDialog extends Dialog {

    private View mView;

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Show_Normal);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
        // Inflated without a parent, so the width is given here.
        setContentView(mView, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 280),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside do not close it; the back key still cancels unless the caller turns
        // cancelable off.
        setCanceledOnTouchOutside(false);
    }

    public View getView() {
        return mView;
    }
}
