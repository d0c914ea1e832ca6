/*
 * Two-button question dialog built from the argument Bundle's title, message and two button texts,
 * wiring the public positive and negative listeners to those buttons.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public final class QuestionDialogFragment extends DialogFragment {

    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle argument = getArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(argument.getString("title"));
        builder.setMessage(argument.getString("message"));
        // Always cancelable, unlike the alert dialog, which reads this from its arguments; callers
        // must set the arguments, as no factory here fills them.
        this.setCancelable(true);
        builder.setPositiveButton(argument.getString("positiveButtonText"), this.positiveListener);
        builder.setNegativeButton(argument.getString("negativeButtonText"), this.negativeListener);
        return builder.create();
    }
}
