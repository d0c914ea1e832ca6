/*
 * A click on the clear icon sets the field's text to an empty string; the first two constructor
 * arguments are not kept.
 */
package cartclicklisteners

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Empties the key-in field. */
class ClearIconClickListener(@Suppress("UNUSED_PARAMETER") which: Int, @Suppress("UNUSED_PARAMETER") fragment: Fragment, private val editText: EditText) : View.OnClickListener {
    override fun onClick(v: View) = editText.setText("")
}
