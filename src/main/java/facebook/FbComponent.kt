package facebook

import android.content.Context
import app.ui.radio.Navigator

/** Opens what a fan page post links to. */
object FbComponent {
    @JvmStatic
    fun getInstance(): FbComponent = this

    /** The link opens in the app's web page. */
    fun openLink(context: Context?, url: String?) = Navigator.openURL(context, url, false)
}
