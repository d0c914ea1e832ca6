/*
 * Claims URLs whose path contains /V2/Login/Index in any letter case and that carry an rt query
 * parameter. The login route redirects to rt and also stores the full URL and rt as extras.
 */
package com.torlanix.module.login.router

import android.content.Context

import androidx.core.net.toUri

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import rh.RouteMetaBuilder

object LoginRtDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean {
        val url = target

        return try {
            val uri = url.toUri()
            // The (?i) flag makes the rest of the pattern case-insensitive, so "/v2/login/index"
            // matches too.
            val regex = ".*(?i)/V2/Login/Index.*".toRegex()
            uri.path?.matches(regex) == true &&
                uri.getQueryParameter("rt") != null
        } catch (e: Exception) {
            // Any error while parsing the URL is treated as no match.
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta {
        val cmsUpdateUrl = target
        val uri = cmsUpdateUrl.toUri()
        // This can be null if route is called on a URL that matches would have rejected.
        val rt = uri.getQueryParameter("rt")

        return RouteMetaBuilder.createLoginRouteMeta(
            redirectUrl = rt,
        ).apply {
            configureExtras {
                set("cmsUpdateUrl", cmsUpdateUrl)
                set("rt", rt)
            }
        }
    }
}
