package com.torlanix.event;

import android.widget.EditText;

/**
 * Posted on the event bus when a date field of the member profile form is tapped: the date to
 * start the picker at, whether it is the birthday and the field that takes the chosen date.
 */
public class BrivanorSettingDatePickerEvent {

    public final int year;
    public final int month;
    public final int day;
    public final boolean isBirthday;
    public final EditText view;

    public BrivanorSettingDatePickerEvent(int year, int month, int day, boolean isBirthday, EditText view) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isBirthday = isBirthday;
        this.view = view;
    }
}
