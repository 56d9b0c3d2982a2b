/*
 * Shows a loading dialog with animated LoadingDots and a line of text, and keeps the animation
 * running only while the dialog is visible. Views are looked up in onCreate, which Dialog runs on
 * the first show(). So setMessage only works after showDialog has been called once.
 */
package com.quatafen.gitishop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.eyalbira.loadingdots.LoadingDots;
import com.quatafen.gitishop.R;

/**
 * 加载中弹窗
 */

public class LoadingDialog extends Dialog {

    // 跳动的点
    private LoadingDots mDots;
    // 弹窗内的信息
    private TextView mTvMsg;

    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.loadingDialog_Loading);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        initView();
    }

    private void initView(){
        mDots = findViewById(R.id.dots_dialog_loading);
        mTvMsg = findViewById(R.id.tv_dialog_loading);
        // Covers dismissals that do not go through hideDialog, such as cancelling with the back
        // key, which setCanceledOnTouchOutside(false) still allows.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 让动画停止播放
                mDots.stopAnimation();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 展示dialog
     */
    public void showDialog(){
        // show() must come first: it triggers onCreate, which assigns mDots.
        show();
        //让加载点开始加载
        mDots.startAnimation();
    }

    /**
     * 隐藏dialog
     */
    public void hideDialog(){
        // No-op when the dialog is not visible.
        if (isShowing()){
            dismiss();
            mDots.stopAnimation();
        }
    }

    public void setMessage(int msgId){
        mTvMsg.setText(msgId);
    }
    public void setMessage(String msg){
        mTvMsg.setText(msg);
    }
}
