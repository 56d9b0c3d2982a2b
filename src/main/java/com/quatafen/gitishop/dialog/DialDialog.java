/*
 * Shows a dialog that cannot be cancelled, with a message fixed at construction and two buttons,
 * sized to 60% of the display width. The confirm button calls the ButtonDetermineListener, if one
 * is set, and then dismisses; the cancel button only dismisses.
 */
package com.quatafen.gitishop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatafen.gitishop.R;

/**
 * 拨打电话dialog
 */

public class DialDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String content;
    private DialDialog.ButtonDetermineListener listener;

    public DialDialog(Context context,String msg) {
        super(context, R.style.Dialog_Show_Normal);
        this.content = msg;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dial_message);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // 宽度为屏幕宽度的60%
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 1080-pixel-wide display gives a 648-pixel-wide dialog; the int cast drops any
        // fraction.
        params.width = (int) (displayMetrics.widthPixels * 0.6);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // The back key and outside touches cannot close it, so the two buttons are the only way
        // out.
        setCancelable(false);
        TextView tvContent = findViewById(R.id.tv_dialog_message_content);
        Button btnDetermine = findViewById(R.id.btn_dialog_message_determine);
        Button btnCancel = findViewById(R.id.btn_dialog_message_cancel);

        tvContent.setText(content);
        btnCancel.setOnClickListener(this);
        btnDetermine.setOnClickListener(this);
    }

    /**
     * 显示dialog
     */
    public DialDialog showDialog() {
        // The isShowing guard makes repeated calls harmless, and returning this lets the caller
        // keep the reference in one expression.
        if (!isShowing()) show();
        return this;
    }

    public void setListener(ButtonDetermineListener listener) {
        this.listener = listener;
    }

    public interface ButtonDetermineListener {
        void determine();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_dialog_message_cancel:
                dismiss();
                break;

            // The listener comes from setListener and may be absent; dismissal happens either way,
            // after the callback.
            case R.id.btn_dialog_message_determine:
                if (listener != null){
                    listener.determine();
                }
                dismiss();
                break;
        }
    }
}
