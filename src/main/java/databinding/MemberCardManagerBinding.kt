/*
 * Wraps the member-card manager screen, whose root LinearLayout holds a progress view. Both
 * inflate overloads end in bind, which casts the root and finds the progress view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/activity_member_card_manager.xml. */
class MemberCardManagerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val progressbar: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Passes no parent, so the root gets no layout params from one and is never attached.
         * Whoever receives it must place it, for example as an activity's content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MemberCardManagerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberCardManagerBinding {
            // The parent, when given, only shapes layout params here; attaching is done by addView
            // on the next line.
            val root = inflater.inflate(R.layout.activity_member_card_manager, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MemberCardManagerBinding = MemberCardManagerBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.progressbar),
        )
    }
}
