/*
 * Three named collect states, with no data or behaviour attached to them.
 */
package app.coupon.product

enum class CollectState {
    COLLECT,
    NON_COLLECT,
    NO_SHOW
}
