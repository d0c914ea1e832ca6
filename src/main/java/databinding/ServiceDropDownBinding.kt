/*
 * Binds the service drop-down title: a LinearLayout root holding one title text. inflate creates
 * it and hands the root to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/service_drop_down.xml: the action bar title that opens the service drop-down. */
class ServiceDropDownBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Defaults let Kotlin callers write inflate(inflater) and get a detached root. Java
         * callers still pass all three arguments, since there is no JvmOverloads.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ServiceDropDownBinding {
            val root = inflater.inflate(R.layout.service_drop_down, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ServiceDropDownBinding =
            ServiceDropDownBinding(rootView as LinearLayout, rootView.findViewById(R.id.title))
    }
}
