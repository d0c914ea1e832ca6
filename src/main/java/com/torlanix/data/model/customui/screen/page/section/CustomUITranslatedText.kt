/*
 * Holds one piece of display text with the language it belongs to.
 */
package com.torlanix.data.model.customui.screen.page.section

data class CustomUITranslatedText(
    val lang: String,
    val text: String,
)
