/*
 * Holds the views of the location wizard reward point layout: a ScrollView root around the reward
 * image, the gift name, the member code and phone, a barcode layout with its image and text, a
 * notice and an exchange button. inflate builds the layout and passes its root to bind, which
 * looks up each view by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/location_wizard_reward_point.xml. */
class LocationWizardRewardPointBinding private constructor(
    private val rootView: ScrollView,
    @JvmField val rewardLocationWizardImg: ImageView,
    @JvmField val rewardLocationGiftName: TextView,
    @JvmField val rewardMemberCode: TextView,
    @JvmField val rewardMemberCellPhone: TextView,
    @JvmField val rewardBarcodeLayout: LinearLayout,
    @JvmField val rewardBarcodeimg: ImageView,
    @JvmField val rewardeBarcodetxt: TextView,
    @JvmField val rewardLocationNotice: TextView,
    @JvmField val rewardExchangeForCheck: Button
) : ViewBinding {

    /**
     * Returns the ScrollView itself, not parent, even when attachToParent added it to parent.
     */
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationWizardRewardPointBinding {
            val root = inflater.inflate(R.layout.location_wizard_reward_point, parent, false)
            // parent, when given, only supplies layout params during inflation; the view joins
            // parent only here.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * rootView must be a ScrollView, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): LocationWizardRewardPointBinding = LocationWizardRewardPointBinding(
            rootView as ScrollView,
            rootView.findViewById(R.id.reward_location_wizard_img),
            rootView.findViewById(R.id.reward_location_gift_name),
            rootView.findViewById(R.id.reward_member_code),
            rootView.findViewById(R.id.reward_member_cell_phone),
            rootView.findViewById(R.id.reward_barcode_layout),
            rootView.findViewById(R.id.reward_barcodeimg),
            rootView.findViewById(R.id.rewarde_barcodetxt),
            rootView.findViewById(R.id.reward_location_notice),
            rootView.findViewById(R.id.reward_exchange_for_check)
        )
    }
}
