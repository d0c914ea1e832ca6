/*
 * Names a normal icon resource with an optional icon for the active state.
 */
package com.torlanix.data.model.customui.screen.page.section

data class LocalResourceIconInfo(
    val normal: String,
    val active: String?,
)
