package checkoutpresenter

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType

/** A pay type of the checkout list, as the cart offers it. */
class PayTypeWrapper(val displayPayType: DisplayPayType)
