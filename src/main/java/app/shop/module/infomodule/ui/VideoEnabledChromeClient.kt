package app.shop.module.infomodule.ui

import android.view.View
import android.webkit.WebChromeClient

/** The chrome client of a web view that plays a video inside [videoView]; [videoListener] hears its player's events. */
open class VideoEnabledChromeClient(val videoView: View) : WebChromeClient() {

    interface VideoChromeListener

    @JvmField var videoListener: VideoChromeListener? = null
}
