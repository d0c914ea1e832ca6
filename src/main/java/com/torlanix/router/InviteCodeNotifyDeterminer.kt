/*
 * Sends MGOInvitingFriends notifications to the invite-code fragment with no arguments.
 * InviteCodeUrlDeterminer opens the same fragment for the matching web URL, so both entry points
 * reach one screen.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

object InviteCodeNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun matches(notifyModel: NotifyMessage): Boolean {
        return NotifyTargetType.from(notifyModel.TargetType) == NotifyTargetType.MGOInvitingFriends
    }

    override fun route(context: Context, notifyModel: NotifyMessage): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.InviteCodeFragment")
    }

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class
}
