/*
 * Shows a phone-number field with a tappable country-code prefix and an animated error line
 * beneath it. The owner calls setCountryCodeData once with the code list and two callbacks. After
 * that, picking a code in the dialog or pressing the keyboard's Done key is reported back to the
 * owner. getCurrentInput, clearInput and showErrorHint let the owner read, reset and validate the
 * field, and none of them depend on the country-code setup.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import f4.bindView
import app.theme.hideKeyboard

import com.torlanix.R

import pb.CountryCodeItem

import qb.CountryCodeDialog

class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        // Inflating here adds the layout's child views, so the ids bound below can be found when
        // the properties are first read.
        View.inflate(context, R.layout.layout_phone_input, this)
    }

    private val countryCodeContainer: LinearLayout by bindView(R.id.country_code_container, this)
    private val countryCodeText: TextView by bindView(R.id.country_code, this)
    private val errorHint: TextView by bindView(R.id.phone_input_error_hint, this)
    private val editText: EditText by bindView(R.id.phone_input_edit_text, this)

    fun getCurrentInput(): String =
        editText.text.toString()

    fun clearInput() {
        editText.editableText.clear()
    }

    fun setCountryCodeData(
        data: List<CountryCodeItem>,
        onSelectCountryCode: (CountryCodeItem) -> Unit,
        onActionDone: () -> Unit,
    ) {
        // Only the first item flagged as default is shown; if none is flagged, the layout's own
        // text stays.
        data
            .find { it.isDefault }
            ?.let {
                countryCodeText.text = it.countryCodeText
            }

        // Example: a one-item list disables the container, and an empty list leaves it enabled,
        // but showCountryCodeDialog still refuses to open for either.
        countryCodeContainer.isEnabled = data.size != 1
        countryCodeContainer.setOnClickListener {
            showCountryCodeDialog(data, this, onSelectCountryCode)
        }
        // The text has its own listener, so taps on it reach the same dialog even if the container
        // does not receive them.
        countryCodeText.setOnClickListener {
            showCountryCodeDialog(data, this, onSelectCountryCode)
        }

        editText.setOnEditorActionListener { _, actionId, _ ->
            onEditorActionDone(onActionDone, this, actionId)
        }
    }

    fun showErrorHint(text: String) {
        val updateError = {
            if (text.isNotEmpty()) {
                errorHint.text = text
                errorHint.visibility = View.VISIBLE
            } else {
                errorHint.visibility = View.GONE
            }
        }

        // Layout changes made before the next frame animate over 100 ms.
        val transitionSet = AutoTransition().apply { setDuration(100L) }
        var transitionRoot: ViewGroup? = null
        val parent = parent

        // animate from the grandparent when it is a ViewGroup, otherwise from this view
        if (parent != null && parent.parent != null && parent.parent is ViewGroup) {
            transitionRoot = parent.parent as ViewGroup
        }

        TransitionManager.beginDelayedTransition(transitionRoot ?: this, transitionSet)
        updateError()
        // Ends any transitions whose scene root is this view.
        TransitionManager.endTransitions(this)
    }

    companion object {
        private fun showCountryCodeDialog(
            list: List<CountryCodeItem>,
            view: PhoneInputView,
            onSelected: (CountryCodeItem) -> Unit,
        ) {
            if (list.size > 1) {
                // The choice is only forwarded; countryCodeText is not changed here, so the owner
                // must update it if needed.
                CountryCodeDialog(view.context, list) { selected ->
                    onSelected(selected)
                }.show()
            }
        }

        private fun onEditorActionDone(
            onActionDone: () -> Unit,
            view: PhoneInputView,
            actionId: Int,
        ): Boolean {
            // Returning true consumes Done after calling onActionDone and hideKeyboard on the edit
            // text; any other action returns false and gets default handling.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDone()
                hideKeyboard(view.context, view.editText)
                true
            } else {
                false
            }
        }
    }
}
