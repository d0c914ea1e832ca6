/*
 * Keeps registered RadioButtons mutually exclusive. Once a button is checked, the shared listener
 * unchecks every other button in the set, then reports the id through onItemSelected unless
 * suppressCallback is set.
 */
package app.ui.radio

import android.widget.CompoundButton
import android.widget.RadioButton

import java.util.LinkedHashSet

/**
 * Manager class for RadioButtons implementation.
 */
class RadioGroupManager {

  /**
   * A LinkedHashSet keeps buttons in insertion order and ignores a button added twice.
   */
  val radioButtons: MutableSet<RadioButton> = LinkedHashSet()
  var suppressCallback = false

  val checkedChangeListener: CompoundButton.OnCheckedChangeListener =
      object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(radioButton: CompoundButton, isChecked: Boolean) {
          if (isChecked) {
            for (button in radioButtons) {
              if (button !== radioButton) {
                // Unchecking calls this listener again with isChecked false, which does nothing.
                button.isChecked = false
              }
            }
            if (!suppressCallback) {
              onItemSelected?.invoke(radioButton.id)
            }
          }
        }
      }

  /**
   * Callback for when a RadioButton is selected.
   */
  var onItemSelected: ((Int) -> Unit)? = null
}
