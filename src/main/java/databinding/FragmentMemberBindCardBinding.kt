/*
 * Holds the views of the member card bind step: the description, the card code field with its
 * warning, the member info container, the confirm button and the forgotten code link. inflate and
 * bind both end in bind, which looks up each view by id under a LinearLayout root.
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

/** View binding of layout/fragment_member_bind_card.xml. */
class FragmentMemberBindCardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bindMemberCardDescription: TextView,
    @JvmField val memberCardCodeField: EditText,
    @JvmField val cardCodeFieldWarning: TextView,
    @JvmField val memberInfoContainer: LinearLayout,
    @JvmField val confirmBtn: TextView,
    @JvmField val forgetMemberCardCode: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shortcut for inflating with no parent and no attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMemberBindCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMemberBindCardBinding {
            val root = inflater.inflate(R.layout.fragment_member_bind_card, parent, false)
            // The root is attached by hand only on request, after inflating unattached, so bind
            // receives the layout's root.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * rootView must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMemberBindCardBinding = FragmentMemberBindCardBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.bind_member_card_description),
            rootView.findViewById(R.id.member_card_code_field),
            rootView.findViewById(R.id.card_code_field_warning),
            rootView.findViewById(R.id.member_info_container),
            rootView.findViewById(R.id.confirm_btn),
            rootView.findViewById(R.id.forget_member_card_code),
        )
    }
}
