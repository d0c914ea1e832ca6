package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils

/**
 * Invite-friends links open the invite code screen; the url itself is not passed on.
 */
object InviteCodeUrlDeterminer : UrlDeterminer() {

    /**
     * Any suffix after "invitingfriends" is accepted, case-insensitively.
     */
    private val urlPattern = Regex(".*/myaccount/invitingfriends(.*)", RegexOption.IGNORE_CASE)

    override fun isMatch(url: String): Boolean {
        return UrlUtils.isValid(url) && AnalyticsTracker.matches(url, urlPattern)
    }

    override fun getRouteMeta(context: Context, url: String): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.InviteCodeFragment")
    }
}
