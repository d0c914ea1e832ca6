/*
 * Carries a section's type, id, index and optional attribute, plus a mutable action, action
 * metadata and custom icon.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.CustomUISectionType

data class CustomUISectionBaseInfo(
    val sectionType: CustomUISectionType,
    val sectionId: String,
    val sectionIndex: Int,
    val sectionAttribute: SectionAttribute? = null,
    var action: NavigationAction? = null,
    var actionMeta: CustomUIActionMeta? = null,
    var customIcon: CustomUIIconUrl? = null,
)
