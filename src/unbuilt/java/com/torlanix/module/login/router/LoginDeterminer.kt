package com.torlanix.module.login.router

import android.content.Context

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

import determiner.NotifyRouteDeterminer
import notifytarget.NotifyTargetType
import route.RouteMetaBuilder

import kotlin.reflect.KClass

internal object LoginDeterminer : NotifyRouteDeterminer() {

    override val clazz: KClass<*>
        get() = NotifyMessage::class

    override fun isMatch(target: Any): Boolean {
        val notifyMessage = target as NotifyMessage
        return NotifyTargetType.from(notifyMessage.TargetType) == NotifyTargetType.Login
    }

    override fun getRouteMeta(context: Context, target: Any): RouteMeta? {
        val notifyMessage = target as NotifyMessage
        return notifyMessage.bundle?.let {
            val routeArgs = LoginMainActivityArgs.fromBundle(it)
            RouteMetaBuilder.createLoginRouteMeta(
                fragmentName = routeArgs.realFragmentName,
                arguments = routeArgs.realArguments,
            )
        }
    }
}
