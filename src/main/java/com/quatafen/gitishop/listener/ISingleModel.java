/*
 * Model contract: loadData delivers one T to the given callback.
 */
package com.quatafen.gitishop.listener;

public interface ISingleModel<T> {
    /**
     * 加载数据
     */
    void loadData(SingleObjectCallBack<T> back);
}
