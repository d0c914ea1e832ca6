package routing

import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.RouteMeta

/** Routes urls through the router's determiners. */
object RouterRegistry {
    val handler: UrlHandler? = UrlHandler()

    class UrlHandler {
        /** The route a determiner gives for [url]; null when none takes it. */
        fun route(url: String): RouteMeta? = RouteLookup.lookup(url).takeUnless { it.isUnknownType }
    }
}
