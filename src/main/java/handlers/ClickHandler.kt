package handlers

import android.view.View
import androidx.fragment.app.Fragment

/** The close button of a picker's toolbar: the picker's screen closes. */
class ClickHandler(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
