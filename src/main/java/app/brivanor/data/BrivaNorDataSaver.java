/*
 * Persists member-zone results in a private SharedPreferences file opened by a fixed name, storing
 * them as Gson JSON strings under fixed keys, and reads them back. The save methods hand this
 * saver and a key to FormatUtils.putPreferenceString, while the presenter also writes through
 * getPreferences().edit() directly. getString2 and getObject form the read path: fetch the raw
 * JSON by key, then deserialize it into the requested class, with null passing through both steps.
 */
package app.brivanor.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;

import app.core.ShopApp;
import app.util.string.FormatUtils;
import app.ui.net.AdIdProvider;

import java.io.File;

public class BrivaNorDataSaver {

    /**
     * Returns a fixed path, membercard.png inside the app's private imageDir; getDir creates that
     * directory if it is missing, but the file itself may not exist.
     */
    public final File getMemberCardImageFile() {
        File imageDir = ShopApp.context.getDir("imageDir", Context.MODE_PRIVATE);
        return new File(imageDir, "membercard.png");
    }

    public void setOpenFlowCheckMemberInfo(boolean isOpenFlowCheckMemberInfo) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", isOpenFlowCheckMemberInfo);
        editor.apply();
    }

    public boolean isOpenFlowCheckMemberInfo() {
        // Returns false when the key was never written.
        if (this.getPreferences().contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo")) {
            return this.getPreferences().getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false);
        }
        return false;
    }

    public void saveVipMemberDataRoot(VipMemberDataRoot vipMemberDataRoot) {
        FormatUtils.putPreferenceString(this,
                "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"
                , AdIdProvider.gson.toJson(vipMemberDataRoot));
    }

    public void saveVipMemberDisplaySettings(VIPMemberDisplaySettings vipMemberDisplaySettings) {
        FormatUtils.putPreferenceString(this,
                "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"
                , AdIdProvider.gson.toJson(vipMemberDisplaySettings));
    }

    public void saveVipMemberDisplayLink(VipMemberDisplayLink vipMemberDisplayLink) {
        FormatUtils.putPreferenceString(this,
                "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink",
                AdIdProvider.gson.toJson(vipMemberDisplayLink));
    }

    /**
     * Looks the file up by name on each call; the platform caches SharedPreferences per name, so
     * repeated calls share one object.
     */
    public final SharedPreferences getPreferences() {
        return ShopApp.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written, so getObject can take the result directly.
     */
    public final String getString2(String name) {
        if (this.getPreferences().contains(name)) {
            return this.getPreferences().getString(name, null);
        }
        return null;
    }

    @Nullable
    public final <T> T getObject(String json, Class<T> clazz) {
        // A null json gives null without calling Gson; malformed JSON makes Gson throw.
        return (json != null) ? AdIdProvider.gson.fromJson(json, clazz) : null;
    }
}
