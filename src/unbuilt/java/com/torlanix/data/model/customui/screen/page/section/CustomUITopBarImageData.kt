/*
 * Models a top-bar image section: an image URL, an optional width-to-height ratio and a navigation
 * action.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction

data class CustomUITopBarImageData(
    override val sectionBaseInfo: CustomUISectionBaseInfo,
    val imageUrl: String,
    val widthHeightRatio: Float?,
    val action: NavigationAction,
) : CustomUISectionWrapper
