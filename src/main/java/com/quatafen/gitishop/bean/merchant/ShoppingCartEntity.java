package com.quatafen.gitishop.bean.merchant;

/**
 * Shopping cart data of IShoppingCartModel; no member is read.
 */
public class ShoppingCartEntity {
}
