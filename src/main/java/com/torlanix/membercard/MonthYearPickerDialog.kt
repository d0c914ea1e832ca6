package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Picks a year and month (the day the picker shows is ignored) and tells [dateSetListener], the month counted from 1. */
class MonthYearPickerDialog : DialogFragment() {

    fun interface Listener {
        fun onDateSet(year: Int, month: Int)
    }

    var dateSetListener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return DatePickerDialog(requireActivity(), { _, year, month, _ ->
            dateSetListener?.onDateSet(year, month + 1)
        }, args.getInt(YEAR), args.getInt(MONTH) - 1, 1)
    }

    companion object {
        private const val YEAR = "year"
        private const val MONTH = "month"

        /** [month] counts from 1, as the form's date events count it. */
        fun newInstance(year: Int, month: Int) = MonthYearPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(YEAR, year)
                putInt(MONTH, month)
            }
        }
    }
}
