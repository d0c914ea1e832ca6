package session

import androidx.lifecycle.LiveData
import app.cart.CartModuleImpl
import datasource.ServiceDataSource
import px.PageType

/**
 * The shopper's session: the checkout's delivery and payment the cart holds for the order being placed, and
 * the shopper's service (online shop or retail store).
 */
object SessionManager {
    /** Ends the session once the order is placed: the cart drops its delivery and pay choices. */
    @JvmStatic
    fun clearSession(onCleared: Runnable?) {
        CartModuleImpl.getInstance().result.clearCart()
        onCleared?.run()
    }

    /** Changes of the shopper's service, starting with the current one. */
    val updates: LiveData<PageType> get() = ServiceDataSource.pageTypeChanges()
}
