/*
 * Writes the chosen hosts of a ShopConfig into a private preferences file under fixed keys.
 */
package configstore

import android.content.Context
import o2.ShopConfig

/** Keeps the hosts the QA environment switch chose in the shop's preferences. */
fun saveConfig(config: ShopConfig, context: Context) {
    // All ten hosts go in one edit, which apply writes to disk in the background. A null host
    // removes its key instead of storing an empty value.
    context.getSharedPreferences("com.torlanix.config.env", Context.MODE_PRIVATE).edit()
        .putString("apiHost", config.apiHost)
        .putString("webHost", config.webHost)
        .putString("cdnHost", config.cdnHost)
        .putString("ecHost", config.ecHost)
        .putString("memberHost", config.memberHost)
        .putString("paymentHost", config.paymentHost)
        .putString("shopHost", config.shopHost)
        .putString("imageHost", config.imageHost)
        .putString("trackingHost", config.trackingHost)
        .putString("serviceHost", config.serviceHost)
        .apply()
}
