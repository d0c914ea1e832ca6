package checkout

/**
 * The pay step's order: the pay process data the page hands over when the user pays.
 */
class CheckoutViewModel(val step: Int) {
    class OrderData {
        var orderString: String = ""
    }

    val orderData = OrderData()
}
