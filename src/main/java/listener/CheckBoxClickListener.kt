package listener

import android.view.View

/**
 * The click of the icon check boxes: the box has already toggled itself, so its icon, a state
 * drawable, is redrawn for the new state.
 */
class CheckBoxClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.refreshDrawableState()
    }

    companion object {
        @JvmField
        val INSTANCE = CheckBoxClickListener()
    }
}
