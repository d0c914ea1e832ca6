/*
 * Holds one custom UI screen: its screen type, an API version number and its ordered page
 * wrappers.
 */
package com.torlanix.data.model.customui.screen

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

data class CustomUIScreenWrapper(
    val screenType: CustomUIScreenType,
    val apiVersion: Int,
    val pages: List<CustomUIPageWrapper>
)
