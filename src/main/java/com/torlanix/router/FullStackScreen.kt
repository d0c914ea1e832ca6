package com.torlanix.router

import android.net.Uri

/** Whether a product link asks for the product page as a full stack screen (`isFullStackScreen=true`). */
internal fun isFullStackScreen(url: String): Boolean =
    Uri.parse(url).getBooleanQueryParameter("isFullStackScreen", false)
