/*
 * Switches the checksum fragment between its next button and its disabled placeholder while the
 * code is typed; only onTextChanged acts.
 */
package app.login2

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ChecksumTextWatcher(private val fragment: LoginChecksumFragment) : TextWatcher{
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Exactly four characters shows next. Any other length, including empty or longer pasted
        // text, shows the disabled button.
        if (s.length != 4) {
            fragment.mBtnNext.visibility = View.GONE
            fragment.mBtnDisable.visibility = View.VISIBLE
        } else {
            fragment.mBtnNext.visibility = View.VISIBLE
            fragment.mBtnDisable.visibility = View.GONE
        }
    }
}
