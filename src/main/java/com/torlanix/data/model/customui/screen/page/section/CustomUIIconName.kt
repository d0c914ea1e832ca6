/*
 * Holds an icon label as plain text together with its translated variants.
 */
package com.torlanix.data.model.customui.screen.page.section

data class CustomUIIconName(
    val text: String,
    val translate: List<CustomUITranslatedText>,
)
