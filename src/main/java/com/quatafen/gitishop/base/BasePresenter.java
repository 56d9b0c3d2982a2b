/*
 * Holds its view weakly between attachView and detachView from BaseActivity; getView returns null
 * after detach or collection, and needs attachView first.
 */
package com.quatafen.gitishop.base;

import java.lang.ref.WeakReference;

/**
 * @describe    数据基类
 */

public abstract class BasePresenter<T> implements IBasePresenter{

    private WeakReference<T> mWeak;

    void attachView(T t){
        mWeak = new WeakReference<>(t);
    }

    void detachView(){
        if (mWeak != null ){
            mWeak.clear();
        }
    }

    protected T getView(){
        return mWeak.get();
    }
}
