package yf

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.torlanix.R

/**
 * The wallet welcome page's next step (index 3): hands over to the wallet SDK to activate a
 * wallet. The SDK is a stand-in here that activates nothing, so the step only says so.
 */
class IndexedClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(activity, R.string.wallet_unavailable, Toast.LENGTH_SHORT).show()
    }
}
