/*
 * Error alert with a warning icon, a title, a message and one OK button. newInstance packs the
 * text into the arguments, keeps the listener on the instance, and shows the dialog at once under
 * a fixed tag.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torlanix.R;

public class ErrorDialogFragment extends DialogFragment {

    /**
     * Held only on the instance, not in the arguments; newInstance sets it before show, because
     * onCreateDialog reads it when building the OK button.
     */
    public DialogInterface.OnClickListener positiveListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle argument = getArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(argument.getString("title"));
        builder.setMessage(argument.getString("message"));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Always cancelable; unlike the general alert, no argument changes this.
        this.setCancelable(true);
        builder.setPositiveButton(this.getString(R.string.ok), this.positiveListener);
        return builder.create();
    }

    /** Shows the dialog with the title, message and OK listener given, under the tag screens look it up by. */
    public static ErrorDialogFragment newInstance(FragmentManager fragmentManager, String title, String message,
                                                  DialogInterface.OnClickListener positiveListener) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.positiveListener = positiveListener;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        // Arguments are set before show, so onCreateDialog finds the title and message when it
        // runs.
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "com.torlanix.dialog.errorDialog");
        return dialog;
    }
}
