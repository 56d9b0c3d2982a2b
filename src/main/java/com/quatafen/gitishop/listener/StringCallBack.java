package com.quatafen.gitishop.listener;

/**
 * One callback for both outcomes. success tells how to read message.
 */
public interface StringCallBack {
    /**
     * 消息回调
     * @param success
     * @param message
     */
    void obtainMessage(boolean success, String message);
}
