package com.torlanix.shopapp

import android.content.Context
import app.cms.config.AppConfig

/**
 * Whether the hidden debug menu may be opened: on in debug builds unless switched off, and
 * switchable on a test device through its own preference.
 */
class DebugPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.debug", Context.MODE_PRIVATE)

    val isDebugMenuEnabled: Boolean
        get() = preferences.getBoolean("com.torlanix.debug.menu.enabled", AppConfig.isDebugMode())
}
