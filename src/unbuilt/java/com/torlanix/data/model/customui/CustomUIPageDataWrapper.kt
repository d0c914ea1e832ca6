/*
 * Holds one custom UI page's id, layout type, structure, attributes and sections, built from a
 * CustomUIPageWrapper by the companion's from().
 */
package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.PageAttribute
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

class CustomUIPageDataWrapper(
    val pageId: String,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper>,
) {
    companion object {
        /**
         * Every field is passed across by reference except sections, which toList() copies into a
         * new list, so later changes to the source collection don't show here while the section
         * objects stay shared.
         */
        fun from(data: CustomUIPageWrapper): CustomUIPageDataWrapper = CustomUIPageDataWrapper(
            pageId = data.pageId,
            layoutType = data.layoutType,
            layoutStructure = data.layoutStructure,
            pageAttribute = data.pageAttribute,
            sections = data.sections.toList(),
        )
    }
}
