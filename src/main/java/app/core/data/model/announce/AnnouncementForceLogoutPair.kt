package app.core.data.model.announce

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/** The shop's announcements and the app versions it logs out, loaded together for the main screen. */
class AnnouncementForceLogoutPair(AnnouncementList: List<AnnouncementAction>, ForceLogoutList: List<ForceLogoutVersion>) {
    @JvmField
    val announcements = AnnouncementList

    @JvmField
    val forceLogoutVersions = ForceLogoutList
}
