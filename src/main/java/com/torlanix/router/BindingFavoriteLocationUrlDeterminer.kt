/*
 * Routes favorite-location binding URLs. matches() accepts a string that UrlUtils treats as a URL
 * and that fits the path pattern. route() wraps the full URL in fragment args and sends it to the
 * binding favorite location fragment.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object BindingFavoriteLocationUrlDeterminer : UrlDeterminer() {
    /**
     * The pattern ignores case and allows any text before and after the segment, as in
     * "/V2/Location/BindingFavoriteLocation?x=1".
     */
    private val urlPattern = Regex(".*/v2/location/bindingfavoritelocation.*", RegexOption.IGNORE_CASE)
    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, urlPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return RouteComposer.compose(
            BindingFavoriteLocationFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
        )
    }
}
