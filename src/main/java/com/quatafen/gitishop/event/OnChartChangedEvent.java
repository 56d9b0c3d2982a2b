/*
 * An empty class with no fields or methods, so its type alone carries meaning.
 */
package com.quatafen.gitishop.event;

public class OnChartChangedEvent {
    //更改购物车相关数据
}
