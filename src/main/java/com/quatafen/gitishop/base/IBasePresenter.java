/*
 * Single-method contract: a presenter exposes init(), with no arguments or result.
 */
package com.quatafen.gitishop.base;

/**
 * 自定义presenter
 */
public interface IBasePresenter {
    void init();
}
