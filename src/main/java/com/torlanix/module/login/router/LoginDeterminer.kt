/*
 * Turns a notification message into a login route when its target type resolves to Login. The
 * message bundle is read as login-screen arguments, and those arguments choose the fragment to
 * open and its arguments.
 */
package com.torlanix.module.login.router

import android.content.Context

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import rh.RouteMetaBuilder

import kotlin.reflect.KClass

internal object LoginDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val notifyMessage = target
        // The raw TargetType is converted through NotifyTargetType.from before it is compared.
        return NotifyTargetType.from(notifyMessage.TargetType) == NotifyTargetType.Login
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val notifyMessage = target
        // A message without a bundle yields null, so it gets no route even though it matched.
        return notifyMessage.bundle?.let {
            val routeArgs = LoginMainActivityArgs.fromBundle(it)
            RouteMetaBuilder.createLoginRouteMeta(
                fragmentName = routeArgs.realFragmentName,
                arguments = routeArgs.realArguments,
            )
        }
    }
}
