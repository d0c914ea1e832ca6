/*
 * Maps one section from the Android_getCustomUIQuery response to a typed section model chosen by
 * its section type, or to null for None. A shared CustomUISectionBaseInfo is built first. Each
 * branch then reads its matching data variant, copies chosen fields such as the action into that
 * base info, and returns both wrapped in a section data class.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

fun createCustomUISectionWrapper(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper? {

    // Built before the branch so every non-None result carries the same id, index and attribute.
    // Its mutable action, actionMeta and customIcon fields are filled in per branch below.
    val sectionBaseInfo = CustomUISectionBaseInfo(
        sectionType = CustomUISectionType.from(section.sectionType),
        sectionId = section.sectionId,
        sectionIndex = section.sectionIndex,
        sectionAttribute = SectionAttribute.from(section.sectionAttribute),
    )

    return when (CustomUISectionType.from(section.sectionType)) {
        // None has no model, so the caller gets null and has to skip the section.
        CustomUISectionType.None -> {
            null
        }

        CustomUISectionType.SearchBar -> {
            // data is nullable, so when the payload is missing every field below falls back to a
            // default instead of throwing.
            val data = section.data.asCustomUISearchBarData
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            CustomUISearchBarData(
                sectionBaseInfo = sectionBaseInfo,
                action = NavigationAction.from(data?.action),
            )
        }

        CustomUISectionType.TopBarIcon,
        CustomUISectionType.BottomBarIcon,
        CustomUISectionType.SideBarIcon,
        -> {
            val data = section.data.asCustomUIBarIconData
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            sectionBaseInfo.actionMeta = CustomUIActionMeta(
                url = data?.actionMeta?.url ?: ""
            )
            // Unlike the wrapper's own customIcon, the base info always gets non-null meta and
            // icon objects, with empty strings where the server sent nothing.
            sectionBaseInfo.customIcon = CustomUIIconUrl(
                normal = data?.customIcon?.normal ?: "",
                active = data?.customIcon?.active ?: ""
            )
            CustomUIBarIconData(
                sectionBaseInfo = sectionBaseInfo,
                action = NavigationAction.from(data?.action),
                actionMeta = CustomUIActionMeta(
                    url = data?.actionMeta?.url ?: ""
                ),
                icon = LocalResourceIconInfo(
                    normal = data?.icon?.normal ?: "",
                    active = data?.icon?.active ?: "",
                ),
                iconName = data?.iconName ?: "",
                customIcon = data?.customIcon?.let {
                    // Null when the server sends no custom icon, so absence stays distinct from an
                    // empty URL. A missing active URL becomes an empty string.
                    CustomUIIconUrl(
                        normal = it.normal,
                        active = it.active ?: ""
                    )
                },
                customName = data?.customName?.let {
                    // Null entries in translate are dropped and a null list becomes empty. For
                    // example, [en, null, fr] yields two CustomUITranslatedText items.
                    CustomUIIconName(
                        text = it.text,
                        translate = it.translate?.filterNotNull()?.map { translate ->
                            CustomUITranslatedText(
                                lang = translate.lang,
                                text = translate.text,
                            )
                        } ?: emptyList()
                    )
                },
                notificationBadgeSource = BadgeNotifySource.from(data?.notificationBadgeSource),
            )
        }

        CustomUISectionType.TopBarImage -> {
            val data = section.data.asCustomUITopBarImageData
            sectionBaseInfo.action = NavigationAction.from(data?.action)
            // A missing widthHeightRatio stays null rather than taking a default, while imageUrl
            // falls back to an empty string.
            CustomUITopBarImageData(
                sectionBaseInfo = sectionBaseInfo,
                imageUrl = data?.imageUrl ?: "",
                widthHeightRatio = data?.widthHeightRatio?.toFloat(),
                action = NavigationAction.from(data?.action),
            )
        }

        // This is the only branch that leaves the base info's action unset.
        CustomUISectionType.ShopLogo -> {
            val data = section.data.asCustomUIShopLogoData
            CustomUIShopLogoData(
                sectionBaseInfo = sectionBaseInfo,
                customShopLogoUrl = data?.customShopLogoUrl ?: "",
            )
        }
    }
}
