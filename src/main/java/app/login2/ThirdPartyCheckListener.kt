/*
 * Copies the opt-in checkbox state into the fragment's optInChecked field.
 */
package app.login2

import android.widget.CompoundButton

class ThirdPartyCheckListener(private val fragment: LoginChecksumFragment) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        fragment.optInChecked = isChecked
    }
}
