/*
 * Sends notifications whose target type is MemberProfile to the BrivaNor entry fragment, and
 * passes nothing from the message into the route. targetClass() names NotifyMessage as the model
 * type this determiner handles.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

object BrivaNorNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun matches(notifyModel: NotifyMessage): Boolean {
        return NotifyTargetType.from(notifyModel.TargetType) == NotifyTargetType.MemberProfile
    }

    override fun route(context: Context, notifyModel: NotifyMessage): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")
    }

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class
}
