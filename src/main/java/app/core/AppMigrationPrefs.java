/*
 * Lazily builds one shared holder for a private preferences file and reads the stored app
 * registration date as epoch milliseconds. The file is opened in the constructor, so
 * ShopApp.context must be set before getInstance is first called.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;

// migration preferences
public class AppMigrationPrefs {
    public static AppMigrationPrefs instance;
    public SharedPreferences prefs;
    public AppMigrationPrefs() {
        prefs = ShopApp.context.getSharedPreferences("com.torlanix.app.migration",
                Context.MODE_PRIVATE);
    }

    public static AppMigrationPrefs getInstance() {
        if (instance == null) {
            instance = new AppMigrationPrefs();
        }
        return instance;
    }

    public long getAppRegisterTime() {
        long registerTimeMills = 0;
        // A missing key falls back to a fixed default date string.
        String registerDate = prefs.getString("appRegisterDate", "2013/07/01 00:00");

        try {
            // The pattern comes from a string resource, so the stored text must match that format;
            // on a ParseException the method returns 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat(ShopApp.getResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm));
            registerTimeMills = dateFormat.parse(registerDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return registerTimeMills;
    }
}
