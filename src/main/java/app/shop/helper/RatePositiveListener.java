package app.shop.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import util.StringUtils;

/**
 * "Rate now" of the app rating prompt: never asks again and opens the app's store page.
 */
public class RatePositiveListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final SharedPreferences.Editor editor;

    public RatePositiveListener(Activity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("dontShowAgain", true);
        editor.apply();
        StringUtils.openStore(activity, activity.getPackageName());
        dialog.dismiss();
    }
}
