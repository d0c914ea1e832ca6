/*
 * Reads the record of already-shown one-time announcements, which is stored as Gson JSON under
 * USER_READ_ANNOUNCEMENTS in the default SharedPreferences. AnnouncementManager writes that key
 * directly through the public prefs field.
 */
package e.a.announce;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.appmain.Announcement;

import app.core.network.ApiGlobals;

public class AnnouncementStore {
    static final String USER_READ_ANNOUNCEMENTS = "com.announcementsharepreferences.actions";
    public SharedPreferences prefs;

    public AnnouncementStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Announcement loadAnnouncement() {
        String json;
        if (prefs.contains(USER_READ_ANNOUNCEMENTS)) {
            json = prefs.getString(USER_READ_ANNOUNCEMENTS, "");
            return ApiGlobals.gson.fromJson(json, Announcement.class);
        } else {
            // When nothing has been saved yet, a new Announcement is returned instead of null.
            return new Announcement();
        }
    }
}
