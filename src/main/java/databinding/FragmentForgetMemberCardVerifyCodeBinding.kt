/*
 * Holds the views of the verify code step of the forgotten card flow: the phone number, the text
 * message and verify code countdowns, the code field, and the buttons to go on, resend, ask for a
 * voice code or report no text message. All views come from one LinearLayout root and are looked
 * up by id in bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/fragment_forget_member_card_verify_code.xml. */
class FragmentForgetMemberCardVerifyCodeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cellphone: TextView,
    @JvmField val smsCountdownTimer: TextView,
    @JvmField val verifyCodeField: EditText,
    @JvmField val nextStepBtn: TextView,
    @JvmField val resendVerifyCodeBtn: TextView,
    @JvmField val verifyCodeCountdownTimer: TextView,
    @JvmField val verifyCodeByVoiceBtn: TextView,
    @JvmField val smsNotReceiveBtn: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Without a parent, the root gets no layout params from its XML layout attributes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentForgetMemberCardVerifyCodeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentForgetMemberCardVerifyCodeBinding {
            val root = inflater.inflate(R.layout.fragment_forget_member_card_verify_code, parent, false)
            // Adding by hand after inflating unattached keeps the returned view the layout's root,
            // not parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails with ClassCastException if the view's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentForgetMemberCardVerifyCodeBinding = FragmentForgetMemberCardVerifyCodeBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.cellphone),
            rootView.findViewById(R.id.sms_countdown_timer),
            rootView.findViewById(R.id.verify_code_field),
            rootView.findViewById(R.id.next_step_btn),
            rootView.findViewById(R.id.resend_verify_code_btn),
            rootView.findViewById(R.id.verify_code_countdown_timer),
            rootView.findViewById(R.id.verify_code_by_voice_btn),
            rootView.findViewById(R.id.sms_not_receive_btn),
        )
    }
}
