package com.quatafen.gitishop.bean.order;

/**
 * One item line of an OrderListEntity; no member is read.
 */
public class OrderInfoEntity {
}
