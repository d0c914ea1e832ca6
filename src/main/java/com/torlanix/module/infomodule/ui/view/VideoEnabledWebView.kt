package com.torlanix.module.infomodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view a video detail page plays its video in. */
class VideoEnabledWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
