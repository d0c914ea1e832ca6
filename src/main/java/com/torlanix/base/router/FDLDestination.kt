/*
 * Resolves the link stored in the destination's args through Firebase Dynamic Links, then routes
 * the result. The success callback first tries RouteLookup. Only if that route is unknown does it
 * parse the link as a URI and open it as a view intent when the path matches the ref pattern.
 * Navigation happens only when the context is an Activity.
 */
package com.torlanix.base.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.routeargs.argsgen.FDLDestinationArgs
import app.cms.config.AppConfig
import android.content.Intent
import androidx.navigation.NavArgsLazy
import router.RouteDestination
import rh.RouteMetaBuilder
import app.util.Logger
import java.net.URI
import java.util.regex.Pattern

class FDLDestination : RouteDestination() {
    /**
     * Built on first access, so start throws IllegalStateException when the destination has no
     * arguments.
     */
    private val argsHolder by NavArgsLazy(FDLDestinationArgs::class) {
        arguments ?: throw IllegalStateException("Destination $this has null arguments")
    }

    override fun start(context: Context) {
        val dynamicLinksForAppKey = FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(argsHolder.fdl))

        // A null result, or a link without a target, ends here with no navigation.
        dynamicLinksForAppKey.addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
            if (pendingDynamicLinkData != null) {
                pendingDynamicLinkData.link
                    ?.let { link ->
                        val activity = context as? Activity ?: return@let
                        val deepLinkRoute =
                            RouteLookup.lookup(link.toString())

                        if (!deepLinkRoute.isUnknownType) {
                            deepLinkRoute.navigate(activity, null)
                        } else {
                            var deepLinkUri: URI? = null
                            try {
                                deepLinkUri = URI.create(link.toString())
                            } catch (e: IllegalArgumentException) {
                                // Not valid URL; Can't handle such uri
                            } catch (e: Exception) {
                                // Debug builds crash on an unexpected parse error; other builds
                                // log it and leave deepLinkUri null.
                                if (AppConfig.isDebugMode()) {
                                    throw e
                                }
                                Logger.getInstance().logException(e)
                            }

                            if (deepLinkUri != null && deepLinkUri.path != null) {
                                val path = deepLinkUri.path
                                // The whole path must match, with the letters in any case:
                                // "/ref/123", "/REF/45/" and "/Ref/7/abc" pass, while "/ref/abc"
                                // and "/ref/123x" fail.
                                val p = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)")
                                val matcher = p.matcher(path)

                                if (matcher.matches()) {
                                    // Opens the full link, not only its path, in a new task.
                                    RouteMetaBuilder
                                        .intent(link.toString(), Intent.FLAG_ACTIVITY_NEW_TASK, Intent.ACTION_VIEW).navigate(activity)
                                }
                            }
                        }
                    }
            }
        }.addOnFailureListener { }
    }
}
