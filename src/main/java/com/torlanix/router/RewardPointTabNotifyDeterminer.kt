/*
 * Turns LocationRewardPoint notifications into a route to RewardPointTabFragment. route first logs
 * an analytics event built from string resources. It then reads the reward point activity id from
 * CustomField1 and opens the fragment with that id.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.analytics.AnalyticsFacade
import com.torlanix.R
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object RewardPointTabNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    @Suppress("RedundantModalityModifier")
    final override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.LocationRewardPoint
    }

    @Suppress("RedundantModalityModifier")
    final override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // The analytics event is sent whenever a route is built, before the activity id is parsed.
        AnalyticsFacade.getInstance().apply {
            trackGaEvent(
                context.getString(R.string.ga_category_reward_point),
                context.getString(R.string.ga_action_push_press),
                context.getString(R.string.ga_label_receive_and_click_notify_sms),
            )
        }

        // CustomField1 must hold an integer after trimming, e.g. " 2 " gives activity 2; any other text
        // throws.
        val tabIndex = target.CustomField1.trim().toInt()

        // The tab is fixed at 0, so notifications differ only in the activity id they carry.
        val bundle = RewardPointTabFragmentArgs(activityId = tabIndex, tab = 0).toBundle()
        // Here the fragment name comes first and the bundle second, which is the reverse of the
        // argument order the other determiners use with RouteComposer.compose.
        return RouteComposer.compose("com.torlanix.base.router.args.RewardPointTabFragment", bundle)
    }
}
