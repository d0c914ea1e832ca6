/*
 * Holds the views of the employee referral code layout: a LinearLayout root with the shop logo,
 * title, name, employee code, QR code image and close button. inflate and bind both end in bind,
 * which looks up each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/employee_referral_code.xml. */
class EmployeeReferralCodeBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val shopLogo: ImageView,
    @JvmField val title: TextView,
    @JvmField val name: TextView,
    @JvmField val employeeCode: TextView,
    @JvmField val qrCode: ImageView,
    @JvmField val closeBtn: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmployeeReferralCodeBinding {
            val root = inflater.inflate(R.layout.employee_referral_code, parent, false)
            // Inflated unattached so that inflate can return the root. It joins parent only when
            // attachToParent is true, and with a null parent nothing is added.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): EmployeeReferralCodeBinding = EmployeeReferralCodeBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.shop_logo),
            rootView.findViewById(R.id.title),
            rootView.findViewById(R.id.name),
            rootView.findViewById(R.id.employee_code),
            rootView.findViewById(R.id.qr_code),
            rootView.findViewById(R.id.close_btn)
        )
    }
}
