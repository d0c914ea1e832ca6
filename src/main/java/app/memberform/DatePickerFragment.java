package app.memberform;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker of the member profile form: it starts at the given date and writes the chosen
 * one into {@link #editText} as yyyy-MM-dd (the month given counted from 1, as the form's date events count it). A
 * birthday cannot lie in the future.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String YEAR = "datepickerfragment.bundle.year";
    private static final String MONTH = "datepickerfragment.bundle.month";
    private static final String DAY = "datepickerfragment.bundle.day";
    private static final String HAS_MAX = "datepickerfragment.bundle.has.max";

    public EditText editText;

    public static DatePickerFragment newInstance(int year, int month, int day, boolean isBirthday) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putInt(DAY, day);
        args.putBoolean(HAS_MAX, isBirthday);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Without a preset date the picker starts today.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                args.getInt(YEAR, today.get(Calendar.YEAR)), args.getInt(MONTH, today.get(Calendar.MONTH) + 1) - 1,
                args.getInt(DAY, today.get(Calendar.DAY_OF_MONTH)));
        if (args.getBoolean(HAS_MAX)) {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (editText != null) {
            editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }
}
