/*
 * Two kinds of store: the branded mall and the ordinary shop.
 */
package app.util;

public enum ShopType {
    /**
     * 名牌館
     */
    Mall,

    /**
     * 商店
     */
    Shop
}
