package qm

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.torlanix.R

/** The app's snackbar look: white text of up to three lines, the action in the sub theme colour. */
object SnackbarUtils {
    @JvmStatic
    fun style(snackbar: Snackbar) {
        val context = snackbar.view.context
        snackbar.setActionTextColor(context.getColor(R.color.default_sub_theme_color))
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.run {
            setTextColor(context.getColor(R.color.cms_color_white))
            maxLines = 3
        }
    }
}
