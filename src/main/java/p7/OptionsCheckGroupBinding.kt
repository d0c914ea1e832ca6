/*
 * Holds the views of an agreement options layout. Terms and privacy, agree-all, agree-all-notify,
 * email, push and SMS each have a ConstraintLayout row with its IconTextView icon. A Group, an
 * alert text and a terms text complete it. The constructor is public and there is no inflate or
 * bind, so whoever creates it must find and pass every view itself.
 */
package p7

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.base.views.custom.IconTextView

/** View binding of layout/options_check_group_layout.xml, which OptionsCheckGroup inflates into itself. */
class OptionsCheckGroupBinding(
    private val rootView: ConstraintLayout,
    @JvmField val agreeAllIcon: IconTextView,
    @JvmField val agreeAllLayout: ConstraintLayout,
    @JvmField val agreeAllNotifyIcon: IconTextView,
    @JvmField val agreeAllNotifyLayout: ConstraintLayout,
    @JvmField val agreeEmailIcon: IconTextView,
    @JvmField val agreeEmailLayout: ConstraintLayout,
    @JvmField val agreeNotifySplitGroup: Group,
    @JvmField val agreePushIcon: IconTextView,
    @JvmField val agreePushLayout: ConstraintLayout,
    @JvmField val agreeSmsIcon: IconTextView,
    @JvmField val agreeSmsLayout: ConstraintLayout,
    @JvmField val agreeTermsPrivacyAlert: TextView,
    @JvmField val agreeTermsPrivacyIcon: IconTextView,
    @JvmField val agreeTermsPrivacyLayout: ConstraintLayout,
    @JvmField val agreeTermsPrivacyText: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
