package l5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** A screen's custom action bar view: a title layout and the toggle beside the title. */
class ActionBarView {

    lateinit var toggleView: View

    fun createActionBarView(context: Context, @LayoutRes layoutId: Int, @IdRes toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        toggleView = view.findViewById(toggleId)
        return view
    }

    /** Shows or hides the toggle beside the title. */
    fun setActionBarVisibility(visibility: Int) {
        toggleView.visibility = visibility
    }
}
