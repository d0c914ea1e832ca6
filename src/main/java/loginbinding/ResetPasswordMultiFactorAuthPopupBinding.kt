/*
 * Wraps an inflated reset_password_multi_factor_auth_popup layout and looks each view up once.
 * inflate builds the view tree and hands its root to the private constructor, which fills the
 * fields below in declaration order.
 */
package loginbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torlanix.R

/** The views of reset_password_multi_factor_auth_popup, found by id. */
class ResetPasswordMultiFactorAuthPopupBinding private constructor(val root: View) {
    /**
     * Every lookup runs during construction. If the layout lacks one of these ids, the non-null
     * property throws right away instead of failing later.
     */
    val close: View = root.findViewById(R.id.close)
    val disclaimer: TextView = root.findViewById(R.id.disclaimer)
    val emailGroup: View = root.findViewById(R.id.email_group)
    val emailField: EditText = root.findViewById(R.id.email_field)
    val idNumberGroup: View = root.findViewById(R.id.id_number_group)
    val idNumberField: EditText = root.findViewById(R.id.id_number_field)
    val birthdayGroup: View = root.findViewById(R.id.birthday_group)
    val birthdayField: EditText = root.findViewById(R.id.birthday_field)
    val birthdayClickField: View = root.findViewById(R.id.birthday_click_field)
    val submitBtn: Button = root.findViewById(R.id.submit_btn)

    companion object {
        // Lets Java callers call inflate on the class itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ResetPasswordMultiFactorAuthPopupBinding(inflater.inflate(R.layout.reset_password_multi_factor_auth_popup, parent, attachToParent))
    }
}
