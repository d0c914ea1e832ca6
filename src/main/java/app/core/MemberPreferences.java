/*
 * Wraps the shared preferences file that holds member data: the device guid, the saved push token,
 * the member card ID and the member code. Each getter reopens the file if prefs is null and
 * returns a fixed fallback for a missing key, so callers get "" or -1 rather than null. It also
 * hands out the guid as a ValueSource.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.ValueSource;

public class MemberPreferences implements ValueSource {

    /**
     * Public because GcmTokenRegistrationCallbacks checks this key to decide whether registration
     * is still needed.
     */
    public static final String apiGcmToken    = "com.torlanix.gcm.token";

    private static final String apiGuidKey      = "com.torlanix.app.guid";

    private static final String APP_MEMBER_CARD_ID = "com.login.member.member.cardid";
    private static final String APP_MEMBER_CODE = "com.login.member.member.code";

    public SharedPreferences prefs;

    public MemberPreferences() {
        this.initPrefs();
    }

    public final void initPrefs() {
        prefs = ShopApp.context.getSharedPreferences(
                "com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public void saveGcmToken(String token) {
        SharedPreferences.Editor editor = prefs .edit();
        editor.putString(apiGcmToken, token);
        // commit writes synchronously, so a contains check made right afterwards already sees the
        // token.
        editor.commit();
    }

    /** The device's guid, as ValueSource hands it on. */
    @Override
    public String get() {
        return getGuid();
    }

    public String getGuid() {
        if (prefs == null) {
            initPrefs();
        }
        String guid = "";

        // Both the contains check and the "" default give "" when no guid is stored.
        if (prefs.contains(apiGuidKey))
            guid = prefs.getString(apiGuidKey, "");

        return guid;
    }

    /** The text kept under the key, "" when none. */
    public String getString(String key) {
        if (prefs == null) {
            initPrefs();
        }
        return prefs.getString(key, "");
    }

    public Long getCardId() {
        if (prefs == null) {
            initPrefs();
        }

        // -1 when no card ID is stored; the boxed result is never null.
        Long cardId = -1L;
        if (prefs.contains(APP_MEMBER_CARD_ID)) {
            cardId = prefs.getLong(APP_MEMBER_CARD_ID, -1);
        }

        return cardId;
    }

    public String getMemberCode() {
        if (prefs == null) {
            initPrefs();
        }
        String memberCode = "";

        if (prefs.contains(APP_MEMBER_CODE))
            memberCode = prefs.getString(APP_MEMBER_CODE, "");

        return memberCode;
    }
}
