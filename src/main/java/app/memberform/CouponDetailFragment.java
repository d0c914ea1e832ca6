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
 * one into {@link #editText} as yyyy-MM-dd. A birthday cannot lie in the future.
 */
public class CouponDetailFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public EditText editText;

    public static CouponDetailFragment newInstance(int year, int month, int day, boolean isBirthday) {
        CouponDetailFragment fragment = new CouponDetailFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        args.putBoolean("isBirthday", isBirthday);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                args.getInt("year"), args.getInt("month"), args.getInt("day"));
        if (args.getBoolean("isBirthday")) {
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
