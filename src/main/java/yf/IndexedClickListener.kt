package yf

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletScreen

/**
 * The wallet welcome page's next step: opens the wallet on the screen of the given index (3, the
 * wallet's Manage screen).
 */
class IndexedClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(
            Intent(activity, WalletActivity::class.java).putExtra("screen", WalletScreen.values()[index].name)
        )
    }
}
