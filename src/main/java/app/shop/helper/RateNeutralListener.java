package app.shop.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Later" of the app rating prompt: starts the launch count and the first launch date over, so
 * the prompt comes back after as many launches again.
 */
public class RateNeutralListener implements DialogInterface.OnClickListener {

    private final SharedPreferences.Editor editor;

    public RateNeutralListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putLong("launchCount", 0);
        editor.putLong("dateFirstLaunch", System.currentTimeMillis());
        editor.apply();
        dialog.dismiss();
    }
}
