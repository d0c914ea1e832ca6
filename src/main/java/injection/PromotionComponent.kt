package injection

import app.core.MemberPreferences
import o2.ShopConfig

/** Hands out a value each time it is asked. */
fun interface Provider<T> {
    fun get(): T
}

/** The app-wide values the promotion screens read: the device session and the shop configuration. */
class TorlaNixComponent {
    val torlaNixSession = Provider<String?> { MemberPreferences().guid }
    val shopConfig = Provider<ShopConfig> { ShopConfig }
}

/** The promotion screens' component over the app-wide one. */
class PromotionComponentImpl(val torlaNixComponent: TorlaNixComponent = TorlaNixComponent())

/** Where the promotion screens find their component. */
object PromotionComponentHolder {
    var promotionComponent: Any = PromotionComponentImpl()
}
