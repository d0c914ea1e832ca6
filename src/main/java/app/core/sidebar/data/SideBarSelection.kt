package app.core.sidebar.data

import com.torlanix.data.model.sidebar.SideBarParentChooseItem

/** The side bar's selected item and scroll position, kept while the main screen lives. */
object SideBarSelection {
    @JvmField
    var chosenItem = SideBarParentChooseItem()

    @JvmField
    var parentPosition = -1

    @JvmField
    var childPosition = -1

    @JvmField
    var scrollPosition = 0
}
