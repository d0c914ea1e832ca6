/*
 * Shared stateless click listener that ignores clicks, for dialog buttons needing no action.
 */
package app.coupon.exchange.dialog

import android.content.DialogInterface

object EmptyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Do nothing
    }
}
