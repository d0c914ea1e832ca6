package memberfield

import com.torlanix.event.BrivanorSettingDatePickerEvent

/** Told when a date field of the member form is tapped, to open the date picker. */
interface DatePickerRequestListener {
    fun onDatePicked(e: BrivanorSettingDatePickerEvent)
}
