/*
 * Declares no members; it is the presenter type that ExchangeEntryView is bound to.
 */
package coupon.exchange.entry

interface ExchangeEntryPresenter
