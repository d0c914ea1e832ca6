/*
 * Converts one GraphQL custom UI page result into an immutable page model. Type and layout fields
 * are mapped by the from converters of their own types, and each section goes to a section
 * wrapper.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.createCustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

data class CustomUIPageWrapper(
    val configVersion: Int,
    val pageId: String,
    val pageType: CustomUIPageType,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: PageAttribute?,
    val sections: List<CustomUISectionWrapper>
) {
    companion object {
        /**
         * Properties are read from the query page inside run. LayoutStructure.from never returns
         * null, so layoutStructure is never null when built here. Null sections are dropped, and
         * so are sections for which createCustomUISectionWrapper returns null. For example, three
         * sections with one null give at most two wrappers, in the original order.
         */
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper = page.run {
            CustomUIPageWrapper(
                configVersion = configVersion,
                pageId = pageId,
                pageType = CustomUIPageType.from(pageType),
                layoutType = CustomUILayoutType.from(layoutType),
                layoutStructure = LayoutStructure.from(layoutStructure),
                pageAttribute = PageAttribute.from(pageAttribute),
                sections = sections.filterNotNull().mapNotNull { createCustomUISectionWrapper(it) }
            )
        }
    }
}
