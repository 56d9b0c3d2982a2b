/*
 * Shows the logistics company and number passed to the constructor in a dialog stretched to the
 * full display size. The only click handler sits on the cancel image, and it dismisses the dialog.
 */
package com.quatafen.gitishop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatafen.gitishop.R;

/**
 * 查看物流信息
 */
public class LogisticsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String logisticsCompany;
    private String logisticsNumber;

    public LogisticsDialog(@NonNull Context context, String company, String number) {
        super(context, R.style.Dialog_Show_Normal);
        this.context = context;
        logisticsCompany = company;
        logisticsNumber = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_logistics);
        Window window = getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // 弹窗铺满屏幕
        if (window != null) {
            // Copying the current attributes first keeps the theme's other window settings; only
            // width and height are then replaced with the display's pixel size, so for example a
            // 1080×1920 display gives a 1080×1920 dialog.
            params.copyFrom(window.getAttributes());
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            params.width = displayMetrics.widthPixels;
            params.height = displayMetrics.heightPixels;
            window.setAttributes(params);
        }

        initView();
    }

    private void initView() {
        ImageView ivCancel = findViewById(R.id.iv_dialog_logistics_cancel);
        TextView tvCompany = findViewById(R.id.tv_dialog_logistics_company);
        TextView tvNumber = findViewById(R.id.tv_dialog_logistics_number);

        tvCompany.setText(logisticsCompany);
        tvNumber.setText(logisticsNumber);

        ivCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is registered as the listener of the cancel image alone, so any click
        // arriving here means close.
        dismiss();
    }
}
