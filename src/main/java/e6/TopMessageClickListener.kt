package e6

import android.app.Activity
import android.view.View
import app.action.url.DeepLinkRouter
import app.theme.getActivityComponent
import app.ui.radio.Navigator
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * Opens the top message's link: an app page where the link names one, else the web page; a
 * message without a link does nothing.
 */
class TopMessageClickListener(
    private val view: View,
    private val link: String?,
    private val data: TopMessageData,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val url = link
        val activity = view.context as? Activity
        if (url.isNullOrBlank() || activity == null) return
        val action = (getActivityComponent(activity) as? DeepLinkRouter)?.resolveUrl(url)
        if (action != null) action.run(activity) else Navigator.openURL(activity, url, false)
    }
}
