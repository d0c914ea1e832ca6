package brandpage

import android.app.Activity
import android.widget.Toast

/** Shows the page's messages (string resources) as toasts. */
class PageMessageHandler(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
    }
}
