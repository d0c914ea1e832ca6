/*
 * Holds an icon's image addresses for its normal and active states.
 */
package com.torlanix.data.model.customui.screen.page.section

data class CustomUIIconUrl(
    val normalUrl: String,
    val activeUrl: String,
)
