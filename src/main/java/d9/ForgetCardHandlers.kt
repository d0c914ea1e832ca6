package d9

import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/** Closes the popup of a step that could not go on, and leaves the step. */
class ForgetCardConfirmAction(
    private val fragment: Fragment,
    private val dialog: NormalCustomPopup,
    @Suppress("UNUSED_PARAMETER") result: ForgetCardResult,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.activity?.onBackPressed()
    }
}

/** The code was texted: on to entering it. */
class ForgetCardOperationHandler(private val fragment: ForgetMemberCardFragment) {
    operator fun invoke(sent: Boolean) {
        if (sent && fragment.isResumed) {
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.content_frame, VerifyCodeFragment())
                .addToBackStack("VerifyCodeFragment")
                .commit()
        }
    }
}
