package wrapper

import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.data.model.shopapp.home.Promotion

/** The value an item of the template home shows. */
open class ValueWrapper<T> {
    @JvmField var value: T? = null
}

class InfoModuleWrapper<T> : ValueWrapper<T>()

class LayoutListWrapper<T> : ValueWrapper<List<T>>()

/** A ranked item and its rank, from 1. */
class RankedItemWrapper<T> : ValueWrapper<T>() {
    @JvmField var rank = 0
}

class SalePageWrapper<T>(item: T) : ValueWrapper<T>() {
    init {
        value = item
    }
}

/** What the promotion flipper shows: the running e-coupons and promotions. */
class FlipperList {
    @JvmField var content: FlipperContent? = null

    class FlipperContent {
        @JvmField var eCoupons: List<CyteRo> = emptyList()
        @JvmField var promotions: List<Promotion> = emptyList()
    }
}
