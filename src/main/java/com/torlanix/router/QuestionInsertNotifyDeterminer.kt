/*
 * Opens the QuestionInsert screen for notifications whose TargetType resolves to QuestionList;
 * route ignores the message contents and always builds the same route.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object QuestionInsertNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    @Suppress("RedundantModalityModifier")
    final override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.QuestionList
    }

    @Suppress("RedundantModalityModifier")
    final override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // The tab argument is fixed to "1", so every QuestionList notification opens the same tab.
        val bundle = QuestionInsertFragmentArgs(tab = "1").toBundle()
        return RouteComposer.compose(bundle, "com.torlanix.base.router.args.QuestionInsert")
    }
}
