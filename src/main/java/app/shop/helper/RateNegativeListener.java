/*
 * Handles the decline button of a rating dialog: it writes a dontShowAgain flag through an editor
 * the caller hands in, then closes the dialog.
 */
package app.shop.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "No, thanks" of the app rating prompt: never asks again.
 */
public class RateNegativeListener implements DialogInterface.OnClickListener {

    private final SharedPreferences.Editor editor;

    public RateNegativeListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("dontShowAgain", true);
        // apply also saves any other edits still pending in the caller's editor.
        editor.apply();
        dialog.dismiss();
    }
}
