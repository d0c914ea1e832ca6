/*
 * Claims deep links that use the app's own scheme with host ThirdPartyAuth. It opens login with
 * the access_token parameter as the token and the state parameter as the redirect URL. Parse
 * failures give no match in matches and a null route in route.
 */
package com.torlanix.module.login.router

import android.content.Context

import androidx.core.net.toUri

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import o2.ShopConfig

import rh.RouteMetaBuilder

object ThirdPartyAuthUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean {
        val url = target

        return try {
            val uri = url.toUri()

            // The scheme must match exactly, while the host is compared ignoring case.
            uri.scheme == ShopConfig.appScheme.value &&
                uri.host?.equals("ThirdPartyAuth", ignoreCase = true) == true
        } catch (e: Exception) {
            false
        }
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target
        return try {
            val uri = url.toUri()
            // Missing parameters are passed on as null.
            val accessToken = uri.getQueryParameter("access_token")
            val state = uri.getQueryParameter("state")
            RouteMetaBuilder.createLoginRouteMeta(
                accessToken = accessToken,
                redirectUrl = state,
            )
        } catch (e: Exception) {
            null
        }
    }
}
