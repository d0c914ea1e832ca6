/*
 * Handles location reward point ref links of the current shop. matches checks the URL against a
 * pattern that holds the shop id and a numeric activity id. route logs an analytics event,
 * extracts that id, and opens RewardPointTabFragment on tab 0.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.analytics.AnalyticsFacade
import app.web.UrlUtils
import com.torlanix.R
import o2.ShopConfig
import th.MatcherGroups

internal object RewardPointTabRefUrlDeterminer : UrlDeterminer() {

    /**
     * The numeric group becomes the reward point activity id; the shop id is fixed into the pattern when the
     * object is first used.
     */
    private val rewardPointTabRefUrlPattern =
        (".*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/locationrewardpoint/(?<id>\\d+)/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, rewardPointTabRefUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target
        // The event is logged before the id is read, so it is sent even when route goes on to
        // return null.
        AnalyticsFacade.getInstance().apply {
            trackGaEvent(
                context.getString(R.string.ga_category_reward_point),
                context.getString(R.string.ga_action_message_press),
                context.getString(R.string.ga_label_receive_sms_link),
            )
        }

        // A missing id group gives null. Digits beyond Int range, such as 99999999999, make toInt
        // throw.
        val tabIndex =
            MatcherGroups.groupOrNull(rewardPointTabRefUrlPattern.toPattern().matcher(url), "id")?.trim()?.toInt() ?: return null

        val bundle = RewardPointTabFragmentArgs(activityId = tabIndex, tab = 0).toBundle()
        return RouteComposer.compose("com.torlanix.base.router.args.RewardPointTabFragment", bundle)
    }
}
