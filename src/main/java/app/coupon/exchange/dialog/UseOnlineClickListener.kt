/*
 * Dialog button listener that passes one radio button's checked state to a UseOnlineCallback, then
 * dismisses the dialog if present.
 */
package app.coupon.exchange.dialog

import android.content.DialogInterface
import android.widget.RadioButton

class UseOnlineClickListener(
    val callback: UseOnlineCallback,
    val useOnlineButton: RadioButton
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.onChoiceSelected(useOnlineButton.isChecked)
        dialog?.dismiss()
    }
}
