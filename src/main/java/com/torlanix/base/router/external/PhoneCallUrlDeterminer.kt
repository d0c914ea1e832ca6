/*
 * Sends telephone links to the dialer. matches accepts only a strict pattern, and route wraps the
 * unchanged string in a dial intent.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import rh.RouteMetaBuilder
import java.util.regex.Pattern
import sh.NotifyRouteDeterminer
import kotlin.reflect.KClass

class PhoneCallUrlDeterminer : NotifyRouteDeterminer<String>() {

    override fun targetClass() = String::class

    /**
     * The whole string must match, so "tel:12345" passes but "tel:+12345" or "tel:123 45" fail.
     * The pattern is compiled again on each call.
     */
    override fun matches(target: String): Boolean = Pattern.compile("tel:\\d+").matcher(target).matches()

    override fun route(context: Context, target: String): RouteMeta {
        return RouteMetaBuilder.intent(
            uri = target,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            action = Intent.ACTION_DIAL
        )
    }
}
