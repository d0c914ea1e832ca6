/*
 * Binds the wallet welcome layout. inflate builds the root LinearLayout without a parent and looks
 * up the title text and the next-step button, which callers then use directly as fields.
 */
package p7

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/activity_wallet_welcome.xml. */
class ActivityWalletWelcomeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val walletTitle: TextView,
    @JvmField val nextStep: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWalletWelcomeBinding {
            // The view is not attached to a parent, so the caller must add getRoot() to a window
            // or a container.
            val root = inflater.inflate(R.layout.activity_wallet_welcome, null, false) as LinearLayout
            return ActivityWalletWelcomeBinding(root, root.findViewById(R.id.wallet_title), root.findViewById(R.id.next_step))
        }
    }
}
