package googlepay

import android.content.DialogInterface
import com.torlanix.web.WebViewWithControlsFragment

/** Google Pay cannot pay: loads the pay page again so that another way to pay can be chosen. */
class GooglePayUnavailableListener(private val fragment: WebViewWithControlsFragment, val which: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.loadInitialUrl()
    }
}
