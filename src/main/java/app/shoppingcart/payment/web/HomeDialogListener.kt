/*
 * Handles a dialog button click by starting MainActivity from the fragment's activity.
 */
package app.shoppingcart.payment.web

import android.content.DialogInterface
import android.content.Intent
import com.torlanix.MainActivity

internal class HomeDialogListener(private val fragment: PaymentWebFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(fragment.activity, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing MainActivity forward and finishes the activities above
            // it in that task.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        fragment.startActivity(intent)
    }
}
