package stockalert

import android.content.Context
import brandsale.BrandSaleViewModel
import hotsaledata.HotSaleDataHolder
import subscribe.BackInStockItem
import subscribe.SubscribeViewModel

/** What the back-in-stock screen shares between its view models and its list observer. */
class BackInStockState {

    /** The product cards and the alerts of the subscribed products, by key. */
    class Data {
        val holder = HotSaleDataHolder()
        val alerts = LinkedHashMap<Int, BackInStockItem>()
    }

    lateinit var context: Context
    var brandSale: BrandSaleViewModel? = null
    var subscribeViewModel: SubscribeViewModel? = null
    val data = Data()
}
