/*
 * Boolean choice callback; UseOnlineClickListener reports whether its radio button is checked.
 */
package app.coupon.exchange.dialog

interface UseOnlineCallback {
    fun onChoiceSelected(useOnline : Boolean)
}
