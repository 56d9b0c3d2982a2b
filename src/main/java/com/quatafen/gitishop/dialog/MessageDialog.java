/*
 * Shows a message in a full-screen dialog with a confirm button and, unless the constructor gets
 * noCancelBtn as true, a cancel button. onCreate picks the layout from that flag, then initView
 * sets the text and wires the buttons. Confirm only calls the DialogButtonListener and never
 * dismisses, so whoever handles it must close the dialog; cancel just dismisses.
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
import android.widget.Button;
import android.widget.TextView;

import com.quatafen.gitishop.R;

/**
 * 信息确认
 */

public class MessageDialog extends Dialog {

    private Context context;
    private String message;
    private DialogButtonListener listener;

    /**
     * Decides both which layout is inflated and whether the cancel button is wired; it cannot
     * change once construction ends.
     */
    private boolean noCancelBtn = false;

    public MessageDialog(@NonNull Context context, String msg) {
        super(context, R.style.Dialog_Show_Normal);
        this.context = context;
        this.message = msg;
    }

    public MessageDialog(@NonNull Context context, String msg,boolean noCancelBtn) {
        super(context, R.style.Dialog_Show_Normal);
        this.context = context;
        this.message = msg;
        this.noCancelBtn = noCancelBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (noCancelBtn){
            setContentView(R.layout.dialog_message_single);
        }else {
            setContentView(R.layout.dialog_message);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // 弹窗铺满屏幕
        if (window != null){
            // Starting from the existing attributes keeps the theme's settings, while width and
            // height become the display's full pixel size.
            params.copyFrom(window.getAttributes());
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            params.width = displayMetrics.widthPixels;
            params.height = displayMetrics.heightPixels;
            window.setAttributes(params);
        }
        initView();
    }

    private void initView() {
        TextView tvMsg = findViewById(R.id.tv_dialog_message_message);
        Button btnDetermine = findViewById(R.id.btn_dialog_message_determine);

        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping confirm does nothing and the dialog stays open.
                if (listener != null)
                    listener.determineListener();
            }
        });

        tvMsg.setText(message);
        // The single-button path stops here, before the cancel button is looked up.
        if (noCancelBtn){
            return;
        }
        Button btnCancel = findViewById(R.id.btn_dialog_message_cancel);
        //取消按钮的点击处理
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    public void setListener(DialogButtonListener listener) {
        this.listener = listener;
    }

    public interface DialogButtonListener {
        void determineListener();
    }
}
