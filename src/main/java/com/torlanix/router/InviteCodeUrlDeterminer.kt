/*
 * Routes inviting-friends account URLs to the invite-code fragment, the same destination that
 * InviteCodeNotifyDeterminer uses.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object InviteCodeUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing (.*) admits anything after the segment, as in
     * "/myaccount/invitingfriends?ref=1" or "/MyAccount/InvitingFriends/".
     */
    private val urlPattern = Regex(".*/myaccount/invitingfriends(.*)", RegexOption.IGNORE_CASE)

    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, urlPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.InviteCodeFragment")
    }
}
