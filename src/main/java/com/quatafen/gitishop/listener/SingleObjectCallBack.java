package com.quatafen.gitishop.listener;

/**
 * Result of a request that yields one object. failed carries text for the user.
 */
public interface SingleObjectCallBack<T> {
    /**
     * 请求成功
     * @param data
     * @param message
     */
    void succeed(T data, String message);
    /**
     * 请求失败
     * @param message
     */
    void failed(String message);
}
