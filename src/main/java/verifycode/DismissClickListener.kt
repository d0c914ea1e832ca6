package verifycode

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup

/** The expired-code popup's buttons: 0 (send a new code) runs the popup's callback first; both close it. */
class DismissClickListener(private val popup: VerifyCodeExpiredPopup, private val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (button == 0) popup.callback?.invoke()
        popup.dismiss()
    }
}
