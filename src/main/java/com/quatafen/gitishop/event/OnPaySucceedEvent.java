/*
 * An empty class with no fields or methods, so its type alone carries meaning.
 */
package com.quatafen.gitishop.event;

public class OnPaySucceedEvent {
    //支付成功响应事件
}
