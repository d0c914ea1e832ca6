/*
 * Handles a dialog button click by asking Navigator to restart the main activity and then launch
 * the primary page, in that order.
 */
package app.shoppingcart.payment.web

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.ui.radio.Navigator

internal class ExitDialogListener(private val activity: FragmentActivity?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Navigator.restartMainActivity(activity)
        Navigator.launchPrimaryPage(activity)
    }
}
