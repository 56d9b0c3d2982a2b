package com.quatafen.gitishop.listener;

import java.util.List;

/**
 * Result of a request that yields a list. failed carries text for the user.
 */
public interface MultipleObjectCallBack<T> {
    /**
     * 请求成功
     * @param data
     * @param message
     */
    void succeed(List<T> data, String message);
    /**
     * 请求失败
     * @param message
     */
    void failed(String message);
}
