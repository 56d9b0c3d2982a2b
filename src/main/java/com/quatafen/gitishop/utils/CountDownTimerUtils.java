/*
 * Drives a TextView from CountDownTimer callbacks: each tick disables it and shows the seconds
 * left, and the finish re-enables it. Nothing runs until the caller calls start().
 */
package com.quatafen.gitishop.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS code resend countdown: while it runs the TextView shows the seconds left and cannot be
 * tapped; when it ends the TextView offers to send again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounding rather than truncating shows 60 for 59,980 ms left, so the first tick shows the
        // full count.
        mTextView.setText(String.format("%s秒后重新获取", Math.round(millisUntilFinished / 1000.0)));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
