/*
 * Shows a bottom-sheet form for the reset-password multi-factor check and hands the entered values
 * back through onFieldsSubmitted. The field list comes from a JSON argument and is parsed again
 * each time getFieldList is called, once when the view is created and again on submit. Only
 * required items make their input groups visible, but submit maps every item in the list. The
 * birthday is picked in a separate dialog that writes a year-month-day string into the birthday
 * field.
 */
package com.torlanix.module.login.password

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker

import androidx.core.view.isVisible

import com.torlanix.R

import com.google.gson.reflect.TypeToken
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.MultiFactorAuthField

import json.JsonHelper

import loginbinding.ResetPasswordMultiFactorAuthPopupBinding


import multifactor.MultiFactorAuthItem

import span.SpanUtils

import app.theme.ThemeColorManager

import java.util.Calendar

class ResetPasswordMultiFactorAuthPopup : NyBottomSheetDialogFragment() {
    companion object {
        /**
         * Passed as both the month and the day argument of DatePicker.updateDate, where month 0 is
         * January.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun Int.formatTwoDigits(): String {
            return "%02d".format(this)
        }
    }

    /**
     * Assigned in createContentView, so reading it before the content view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ResetPasswordMultiFactorAuthPopupBinding

    /**
     * Gets one field per parsed item when submit is tapped. If it is null, tapping submit does
     * nothing.
     */
    var onFieldsSubmitted: ((List<MultiFactorAuthField>) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ResetPasswordMultiFactorAuthPopupBinding.inflate(inflater, container, false)
        binding.apply {
            // The popup height is limited to 90% of the heightPixels
            val screenHeight = root.context.resources.displayMetrics.heightPixels
            // For example, a screen 2000 px tall gives a popup 1800 px tall.
            val displayHeight = (screenHeight * 0.9).toInt()
            root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                displayHeight,
            )
        }
        return binding.root
    }

    fun getFieldList(): List<MultiFactorAuthItem> {
        // A missing bundle or key gives an empty string. Gson returns null for empty input, so the
        // result falls back to an empty list.
        val fieldListJson = arguments?.getString("arg_field_list", "") ?: ""
        return JsonHelper.gson.fromJson(fieldListJson, object : TypeToken<List<MultiFactorAuthItem>>() {}.type) ?: emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetDialog?.setContainerBackground(R.drawable.bg_reset_password_multi_factor_auth_popup)

        val fieldList = getFieldList()

        // Groups for items that are not required are left as the layout sets them.
        fieldList.filter { it.isRequired }.forEach { item ->
            when (item.type) {
                AuthFieldType.Birthday -> {
                    // TYPE_NULL disables the keyboard input when birthday is required.
                    binding.birthdayField.inputType = InputType.TYPE_NULL
                    binding.birthdayGroup.isVisible = true
                }

                AuthFieldType.Email -> {
                    binding.emailGroup.isVisible = true
                }

                AuthFieldType.IdNumber -> {
                    binding.idNumberGroup.isVisible = true
                }

                else -> {}
            }
        }
        ThemeColorManager.getInstance().applyPrimaryButton(binding.submitBtn)

        // Builds the disclaimer from two string resources, with the first part in black and the
        // second in red.
        binding.disclaimer.text = SpannableStringBuilder().apply {
            SpanUtils.appendWithSpans(
                this,
                requireContext().getString(R.string.reset_password_verify_popup_disclaimer_1),
                ForegroundColorSpan(binding.root.context.getColor(R.color.cms_color_black)),
            )
            SpanUtils.appendWithSpans(
                this,
                requireContext().getString(R.string.reset_password_verify_popup_disclaimer_2),
                ForegroundColorSpan(binding.root.context.getColor(R.color.cms_color_regularRed)),
            )
        }

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.birthdayClickField.setOnClickListener {
            // Only a year is chosen here. If the current year is Y, an empty field opens the
            // picker at Y-20 and a filled field opens it at Y, not at the stored date.
            val selectedDate = Calendar.getInstance().let {
                if (binding.birthdayField.text.toString().isEmpty()) {
                    it.get(Calendar.YEAR) - 20 // Minus 20 years as the default selected value
                } else {
                    it.get(Calendar.YEAR)
                }
            }
            // A new dialog is built on every click, and its listeners close over this picker
            // instance.
            val datePicker = Dialog(requireActivity())
            datePicker.setContentView(R.layout.date_picker_dialog)
            datePicker.window!!.setGravity(Gravity.BOTTOM)
            datePicker.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            val picker: DatePicker = datePicker.findViewById(R.id.date_picker)
            // Setting the limit one second before now keeps future dates from being picked.
            picker.maxDate = System.currentTimeMillis() - 1000
            picker.updateDate(selectedDate, DEFAULT_VALUE, DEFAULT_VALUE)

            datePicker.findViewById<Button>(R.id.button_datepicker_done).setOnClickListener {
                // DatePicker months start at zero, hence the plus one. Picking March 5 of year Y
                // writes "Y-03-05".
                binding.birthdayField.setText(
                    "${picker.year}-${picker.month.plus(1).formatTwoDigits()}-${
                        picker.dayOfMonth.formatTwoDigits()
                    }",
                )
                datePicker.dismiss()
            }
            datePicker.findViewById<Button>(R.id.button_datepicker_cancel).setOnClickListener { datePicker.dismiss() }
            datePicker.show()
        }

        binding.submitBtn.setOnClickListener {
            // Every parsed item is sent, including ones whose group stayed hidden. Types without
            // an input field get an empty string.
            onFieldsSubmitted?.invoke(
                getFieldList().map { item ->
                    when (item.type) {
                        AuthFieldType.Email -> item.toMultiAuthField(binding.emailField.text.toString())
                        AuthFieldType.IdNumber -> item.toMultiAuthField(binding.idNumberField.text.toString())
                        AuthFieldType.Birthday -> item.toMultiAuthField(binding.birthdayField.text.toString())
                        else -> item.toMultiAuthField("")
                    }
                },
            )
        }
    }
}
