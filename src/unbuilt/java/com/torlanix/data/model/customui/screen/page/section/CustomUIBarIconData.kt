/*
 * Describes one bar icon: a navigation action, a local icon, a plain name, and optional custom
 * images, custom name and badge source.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeNotifySource

/**
 * action, actionMeta and customIcon also appear in sectionBaseInfo, so the two copies can hold
 * different values.
 */
data class CustomUIBarIconData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val action: NavigationAction,
    val actionMeta: CustomUIActionMeta? = null,
    val icon: LocalResourceIconInfo,
    val iconName: String,
    val customIcon: CustomUIIconUrl? = null,
    val customName: CustomUIIconName? = null,
    val notificationBadgeSource: BadgeNotifySource? = null
) : CustomUISectionWrapper
