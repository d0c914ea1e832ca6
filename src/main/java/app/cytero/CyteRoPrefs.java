/*
 * Wraps the app's default shared preferences with the keys the dialog helper uses. These are the
 * last trigger time, the JSON list of received entries, and shown and picked flags for both
 * first-download offers. The CyteRo picked key is private. It is written only through
 * markFirstDownloadPicked and read through isCyteRoFirstDownloadPicked.
 */
package app.cytero;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import json.JsonHelper;

import java.util.HashMap;

public class CyteRoPrefs {
    public static final String LAST_CYTERO_DIALOG_TRIGGER = "com.ecouponshare.last.trigger";
    public static final String CYTERO_SHARE_PROMOTION = "com.ecouponshare.promotion";
    private static final String IS_CYTERO_FIRST_DOWNLOAD_PICKED = "com.cytero.is.firstdownload.picked";
    public static final String IS_FIRST_DOWNLOAD_DIALOG_SHOWED = "com.cytero.is.firstdownload.dialog.showed";
    public static final String IS_COUPON_FIRST_DOWNLOAD_PICKED = "com.coupon.is.firstdownload.picked";
    public static final String IS_COUPON_FIRST_DOWNLOAD_DIALOG_SHOWED = "com.coupon.is.firstdownload.dialog.showed";
    public SharedPreferences preferences;

    public CyteRoPrefs(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Keys are ids as decimal strings, so callers test with String.valueOf(detail.Id). An id that
     * appears in several shops is stored once. The outer list and every shop's list must be
     * non-null.
     */
    public final HashMap<String, Long> buildCouponIdMap(CyteRoShopCyteRoList promotionList) {
        HashMap<String, Long> return_ = new HashMap<>();
        for (CyteRoShopCyteRo shopCyteRo : promotionList.ShopCyteRoList){
            for (CyteRoDetail detail : shopCyteRo.CyteRoList){
                return_.put(String.valueOf(detail.Id), detail.Id);
            }
        }
        return return_;
    }

    /**
     * Returns null when nothing has been stored yet. Otherwise it parses the JSON that showDialog
     * wrote, using the shared Gson instance.
     */
    public CyteRoShopCyteRoList getSharedPromotionList(){
        if (preferences.contains(CYTERO_SHARE_PROMOTION)) {
            String promotionListJson = preferences.getString(CYTERO_SHARE_PROMOTION, "");
            return JsonHelper.gson.fromJson(promotionListJson, CyteRoShopCyteRoList.class);
        }
        return null;
    }

    /**
     * commit writes synchronously, so a read that follows already sees true.
     */
    public void markFirstDownloadPicked() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_CYTERO_FIRST_DOWNLOAD_PICKED, true);
        editor.commit();
    }

    public boolean isCouponFirstDownloadPicked() {
        return preferences.getBoolean(IS_COUPON_FIRST_DOWNLOAD_PICKED, false);
    }
    public boolean isCyteRoFirstDownloadPicked() {
        return preferences.getBoolean(IS_CYTERO_FIRST_DOWNLOAD_PICKED, false);
    }
}
