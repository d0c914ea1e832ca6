/*
 * Opens links that belong to a known third party in that party's app, or on its store page when
 * the app is not installed. matches looks up the first ThirdParty entry that fits the link and
 * stores its package name in a field. route reads that field, so it relies on a preceding matches
 * call for the same target on the same instance.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import util.isAppInstalled
import kotlin.reflect.KClass
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import thirdparty.ThirdParty

class ThirdPartyUrlDeterminer : NotifyRouteDeterminer<String>() {


    /**
     * Overwritten by every matches call, and null when the last target matched nothing.
     */
    private var packageName: String? = null

    override fun targetClass() = String::class

    override fun matches(target: String): Boolean {
        val schemeAndHost = Uri.parse(target)

        if (schemeAndHost != null) {
            val scheme = schemeAndHost.scheme
            val host = schemeAndHost.host

            // If several entries fit, the first one in declaration order wins.
            val thirdParty = ThirdParty.values().find { it.either(scheme, host) }
            packageName = thirdParty?.packageName

            return packageName != null
        }

        return false
    }

    /**
     * For http and https, the host is tested against the entry's domain. Any other scheme, or
     * none, is tested against the entry's scheme.
     */
    private fun ThirdParty.either(scheme: String?, host: String?): Boolean {
        val isWeb = scheme == "http" || scheme == "https"
        return if (isWeb) {
            this.domain.contains(host)
        } else {
            this.scheme.contains(scheme)
        }
    }

    override fun route(context: Context, target: String): RouteMeta {
        val url = when (isAppInstalled(context, packageName)) {
            true -> target
            false -> "market://details?id=$packageName"
        }

        return RouteMetaBuilder.intent(
            uri = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
    }
}
