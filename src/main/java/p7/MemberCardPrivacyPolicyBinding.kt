/*
 * Wraps a layout holding a single WebView under a FrameLayout root. inflate inflates detached and
 * attaches on request. It then passes the root to bind, which casts it and finds the web view by
 * id.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/member_card_privacy_policy.xml. */
class MemberCardPrivacyPolicyBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val webView: WebView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberCardPrivacyPolicyBinding {
            val root = inflater.inflate(R.layout.member_card_privacy_policy, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a FrameLayout throws ClassCastException before the web view is looked
         * up.
         */
        @JvmStatic
        fun bind(rootView: View): MemberCardPrivacyPolicyBinding =
            MemberCardPrivacyPolicyBinding(rootView as FrameLayout, rootView.findViewById(R.id.web_view))
    }
}
