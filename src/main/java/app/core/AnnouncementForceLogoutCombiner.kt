/*
 * Pairs an announcement list with a force-logout version list into one
 * AnnouncementForceLogoutPair. It has the shape of an RxJava BiFunction, so two streams can be
 * combined into a single result, for example with zip.
 */
package app.core

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

import app.core.data.model.announce.AnnouncementForceLogoutPair

import io.reactivex.functions.BiFunction

object AnnouncementForceLogoutCombiner : BiFunction<List<AnnouncementAction>, List<ForceLogoutVersion>, AnnouncementForceLogoutPair> {
    override fun apply(
        announcementList: List<AnnouncementAction>,
        forceLogoutList: List<ForceLogoutVersion>
    ) =
        AnnouncementForceLogoutPair(
            AnnouncementList = announcementList,
            ForceLogoutList = forceLogoutList,
        )
}
