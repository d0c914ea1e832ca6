/*
 * Builds a platform AlertDialog from the argument Bundle's title, message, cancelable,
 * positiveButtonText and negativeButtonText keys, wiring the two public listeners to its buttons.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public final class AlertDialogFragment extends DialogFragment {

    /**
     * Must be assigned before the dialog is created, because onCreateDialog reads it once when
     * building the button.
     */
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle argument = this.getArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(argument.getString("title"));
        builder.setMessage(argument.getString("message"));
        // Cancelability is set on the fragment, not the builder; a missing cancelable key reads as
        // false, so the dialog cannot then be dismissed by back or an outside touch.
        this.setCancelable(argument.getBoolean("cancelable"));
        builder.setPositiveButton(argument.getString("positiveButtonText"), this.positiveListener);
        builder.setNegativeButton(argument.getString("negativeButtonText"), this.negativeListener);
        return builder.create();
    }

}
