/*
 * When the login feature flag is on, claims any URL whose path contains "login" in any case. It
 * always routes to login with the shop home page as the redirect target, ignoring the URL itself.
 */
package com.torlanix.module.login.router

import android.content.Context

import androidx.core.net.toUri

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import o2.ShopConfig

import feature.LoginFeatureFlag

import rh.RouteMetaBuilder

object LoginUrlDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean {
        val str = target

        return try {
            val uri = str.toUri()

            // The flag is checked first, so the regex only runs when the flag is enabled. The
            // pattern also matches paths such as "/member/LoginHistory".
            LoginFeatureFlag.isEnabled &&
                uri.path?.matches(".*(?i)login.*".toRegex()) == true
        } catch (e: Exception) {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteMetaBuilder.createLoginRouteMeta(
            // shopHomeUrl
            redirectUrl = ShopConfig.baseUrl + "/v2/official/" + ShopConfig.shopId,
        )
    }
}
