package router

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader

/** Extra values that RouteMeta.configureExtras merges into the route's arguments. */
class ExtrasBuilder {
    var bundle: Bundle? = null

    fun set(key: String, value: Any?) {
        val target = bundle ?: Bundle().also { bundle = it }
        BundleArgumentReader.put(value?.javaClass, target, value, key)
    }
}
