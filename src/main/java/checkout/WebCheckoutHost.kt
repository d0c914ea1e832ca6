package checkout

/**
 * The screen that hosts a web checkout page; it is told when the page ends the checkout (the
 * shop sends the user back to the cart).
 */
interface WebCheckoutHost {
    fun onCheckoutFinished()

    /** As [onCheckoutFinished], with the url the page ended on. */
    fun onCheckoutFinishedWithUrl(url: String)
}
