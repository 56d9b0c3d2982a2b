/*
 * Model contract: loadData delivers a list of T to the given callback.
 */
package com.quatafen.gitishop.listener;

public interface IMultipleModel<T> {
    /**
     * 加载数据
     */
    void loadData(MultipleObjectCallBack<T> back);
}
