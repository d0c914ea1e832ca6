/*
 * Builds a Google Analytics checkout-step event from a shopping cart and sends it to every tracker
 * held in GaTrackers. The checkout option combines the selected pay type's display name with the
 * wording of the selected shipping profile type. Each sale page in each sale page group becomes
 * one product on the event. A null cart still produces an event, with option "/" and no products.
 */
package app.analytics2

import app.shipping.ShippingProfileType
import app.ui.radio.Navigator
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

object CheckoutTracker {
    @JvmStatic
    fun sendCheckout(shoppingCart: ShoppingCartV4?, checkoutStep: Int) {

        val action = ProductAction(ProductAction.ACTION_CHECKOUT)
        // Any null along the chain gives "", so the option string below still formats.
        val payTypeName = shoppingCart?.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
        // The shipping type definition is matched against ShippingProfileType values; a null
        // result leaves the wording empty.
        val shippingProfileType =
            Navigator.findEnumByName(shoppingCart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef,
                ShippingProfileType.values())
        val shippingWording = shippingProfileType?.wording ?: ""
        action.setCheckoutStep(checkoutStep)
        // Example: pay type "Card" with wording "Home" gives "Card/Home".
        action.setCheckoutOptions(String.format("%s/%s", payTypeName, shippingWording))
        // Add the action to the event builder.
        val builder = HitBuilders.EventBuilder().setProductAction(action)
        if (shoppingCart?.shoppingCartData?.salePageGroupList != null) {
            // The null check above lets this line read the cart and list without safe calls.
            for (group in shoppingCart.shoppingCartData.salePageGroupList) {
                for (salePage in group.salePageList) {
                    val salePageId = salePage.salePageId.toString()
                    // Example: salePageId 123 and title "Tea" give "(123)Tea".
                    val productName = String.format("(%s)%s", salePageId, salePage.title)
                    val price = salePage.averagePayment.toDouble()
                    val qty = salePage.qty
                    val product = Product()
                        .setId(salePageId)
                        .setName(productName)
                        .setPrice(price)
                        .setQuantity(qty)
                    // Add the product to the event builder.
                    builder.addProduct(product)
                }
            }
        }
        // build() runs once per tracker, so each tracker is sent the same event contents.
        for (key in GaTrackers.trackers.keys) {
            GaTrackers.trackers[key]?.send(builder.build())
        }
    }
}
