/*
 * Carries the same five page fields as CustomUIPageDataWrapper, but as a data class, so equals,
 * hashCode, toString and copy use all five values.
 */
package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.PageAttribute
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

data class HomeHeaderWrapper(
    val pageId: String,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper>,
)
