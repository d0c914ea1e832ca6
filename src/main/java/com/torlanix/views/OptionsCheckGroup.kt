package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The member form's agreement check boxes: the terms and privacy policy and, in the notify and all
 * modes, the shop's notices. [optionsStatus] is checked when every box shown is ticked; the binding's
 * options view is the hint shown when the member saves without agreeing.
 */
class OptionsCheckGroup(context: Context) : LinearLayout(context) {

    enum class CheckMode { All, Notify, TermsAndPrivacy }

    class OptionsStatus(val isChecked: Boolean = false, val isNotifyChecked: Boolean = false)

    class Binding(val termsCheckBox: CheckBox, val notifyCheckBox: CheckBox, val optionsView: TextView)

    val binding = Binding(
        CheckBox(context).apply { setText(R.string.member_options_terms_and_privacy) },
        CheckBox(context).apply { setText(R.string.member_options_notify) },
        TextView(context).apply {
            setText(R.string.member_options_not_checked)
            setTextColor(Color.RED)
            visibility = View.GONE
        }
    )
    private var mode = CheckMode.TermsAndPrivacy

    init {
        orientation = VERTICAL
        addView(binding.termsCheckBox)
        addView(binding.notifyCheckBox)
        addView(binding.optionsView)
    }

    /** The notify box shows in the all and notify modes; the terms box everywhere but notify. */
    fun setMode(mode: CheckMode, optInSplit: Boolean) {
        this.mode = mode
        binding.termsCheckBox.visibility = if (mode == CheckMode.Notify) View.GONE else View.VISIBLE
        binding.notifyCheckBox.visibility = if (mode == CheckMode.TermsAndPrivacy) View.GONE else View.VISIBLE
    }

    fun setAllAgree(checked: Boolean) {
        binding.termsCheckBox.isChecked = checked
        binding.notifyCheckBox.isChecked = checked
    }

    fun setTermsAndPrivacyAgree(checked: Boolean) {
        binding.termsCheckBox.isChecked = checked
    }

    val optionsStatus: OptionsStatus
        get() = OptionsStatus(
            (mode == CheckMode.Notify || binding.termsCheckBox.isChecked) &&
                (mode == CheckMode.TermsAndPrivacy || binding.notifyCheckBox.isChecked),
            binding.notifyCheckBox.isChecked
        )
}
