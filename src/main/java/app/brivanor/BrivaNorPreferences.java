/*
 * Saves a loaded VIP member record into preferences and reads parts of it back for the member
 * screens. onVipMemberLoaded is the entry point. It stores type, card id, member code, name,
 * gender, barcode and barcode type, caches the whole record through BrivaNorDataSaver, then posts
 * a sidebar badge event. Card id and member code go to a MemberPreferences store; the other values
 * go to this object's default shared preferences, which the getters read. The four save methods
 * write an empty string, rather than removing the key, when the source value is missing.
 */
package app.brivanor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipShopMemberCard;
import com.torlanix.event.SideBarBrivaNorBadgeEvent;

import app.analytics2.GaEventTracker;
import app.callback.VipMemberCallback;
import app.cms.config.AppConfig;
import app.cms.config.module.ModuleType;
import app.core.MemberPreferences;
import app.core.ShopApp;
import app.core.StringResources;
import app.brivanor.data.BrivaNorDataSaver;
import app.zenmetix.MemberType;

import de.greenrobot.event.EventBus;

public final class BrivaNorPreferences implements VipMemberCallback {
    /**
     * Default shared preferences of the constructor's context, holding type, full name, gender,
     * barcode and barcode type.
     */
    public SharedPreferences prefs;
    /**
     * Used only by getActionBarTitle to resolve string resources.
     */
    public Context mContext;

    public BrivaNorPreferences(Context context) {
        mContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 儲存會員資料
     *
     * @param vipMemberDataRoot 會員資料
     */
    @Override
    public void onVipMemberLoaded(VipMemberDataRoot vipMemberDataRoot) {
        // A null VipMember or status type is stored as an empty member type.
        saveMemberType(vipMemberDataRoot);

        //save MemberCardId
        MemberPreferences memberPreferences = new MemberPreferences();
        // A null card clears the stored card id, as saveBarcode and saveBarcodeType further down
        // clear their values.
        VipShopMemberCard memberCard = vipMemberDataRoot.getDatum().getVipShopMemberCard();
        // The MemberPreferences is created fresh here, so initPrefs runs while its prefs field is
        // still null, before edit() is called on it.
        if (memberPreferences.prefs == null) {
            memberPreferences.initPrefs();
        }
        SharedPreferences.Editor cardIdEditor = memberPreferences.prefs.edit();
        if (memberCard != null) {
            // Stored as a long in the MemberPreferences store, not in this.prefs.
            cardIdEditor.putLong("com.login.member.member.cardid", memberCard.getId());
        }
        else {
            cardIdEditor.remove("com.login.member.member.cardid");
        }
        cardIdEditor.apply();

        //save MemberCode
        String memberCode = vipMemberDataRoot.getDatum().getMemberCode();
        if (memberPreferences.prefs == null) {
            memberPreferences.initPrefs();
        }
        SharedPreferences.Editor memberCodeEditor = memberPreferences.prefs.edit();
        memberCodeEditor.putString("com.login.member.member.code", memberCode);
        // commit writes synchronously, unlike the apply calls around it. A null member code
        // removes the key, since putString with null acts as remove.
        memberCodeEditor.commit();

        GaEventTracker.init(ShopApp.application);

        // Name and gender are written only when a VipMember with a status type is present.
        // Otherwise an earlier member's name and gender stay stored, while type and barcode are
        // reset.
        if (vipMemberDataRoot.getDatum().getVipMember() != null && vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null) {
            saveFullName(vipMemberDataRoot);

            //save gender
            long genderId = vipMemberDataRoot.getDatum().getVipMemberInfo().getGender();
            SharedPreferences.Editor genderEditor = prefs.edit();
            genderEditor.putLong("com.login.member.gender", genderId);
            genderEditor.apply();
        }

        saveBarcode(vipMemberDataRoot.getDatum().getVipShopMemberCard());
        saveBarcodeType(vipMemberDataRoot.getDatum().getVipShopMemberCard());

        // cache member info
        BrivaNorDataSaver brivaNorDataSaver = new BrivaNorDataSaver();
        // Caches the whole root after the single-value writes.
        brivaNorDataSaver.saveVipMemberDataRoot(vipMemberDataRoot);


        // Posted last, after every write. apply and commit both update the in-memory preferences
        // before returning, so a subscriber reading them sees the new values.
        EventBus.getDefault()
				.post(new SideBarBrivaNorBadgeEvent());
    }

    /**
     * Returns an empty string both when nothing was saved and when saveBarcode stored an empty
     * value for a missing card.
     */
    public String getBarcode() {
        return prefs.getString("com.login.member.barcode", "");
    }

    public String getBarcodeType() {
        return prefs.getString("com.login.member.barcodetype", "");
    }

    /**
     * Uses the first title resource when either the LocationMember or the MemberModule feature is
     * enabled in AppConfig, and the second otherwise.
     */
    public String getActionBarTitle() {
        if (AppConfig.ApiSettings.isFeatureEnabled(ModuleType.LocationMember) || AppConfig.ApiSettings.isFeatureEnabled(ModuleType.MemberModule)) {
            return mContext.getString(StringResources.brivanor_actionbar_title);
        }
        else {
            return mContext.getString(StringResources.actionbar_title_brivanor);
        }
    }

    public String getMemberType() {
        return prefs.getString("com.login.member.typedef", "");
    }

    /**
     * Compares the stored type with the name of MemberType.LocationVip, ignoring letter case.
     */
    public boolean isLocationVip() {
        return this.getMemberType().equalsIgnoreCase(
            MemberType.LocationVip.getName());
    }

    /**
     * Overwrites the type on every call, so a record without a status type wipes the type of a
     * previous member.
     */
    public void saveMemberType(VipMemberDataRoot vipMemberDataRoot) {
        SharedPreferences.Editor editor = prefs.edit();

        if (vipMemberDataRoot.getDatum().getVipMember() != null && vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null) {
            editor.putString("com.login.member.typedef", vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef());
        }
        else {
            editor.putString("com.login.member.typedef", "");
        }

        editor.apply();
    }

    public void saveFullName(VipMemberDataRoot vipMemberDataRoot) {
        SharedPreferences.Editor editor = prefs.edit();

        // Null and empty names are both stored as an empty string. getVipMemberInfo() must be
        // non-null here.
        if (vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName() != null && !vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName().isEmpty()) {
            editor.putString("com.login.member.fullname", vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName());
        }
        else {
            editor.putString("com.login.member.fullname", "");
        }

        editor.apply();
    }

    /** Stores the barcode of the member's card and its type. */
    public void setVipShopMemberCard(VipShopMemberCard vipShopMemberCard) {
        saveBarcode(vipShopMemberCard);
        saveBarcodeType(vipShopMemberCard);
    }

    public void saveBarcodeType(VipShopMemberCard vipShopMemberCard) {
        SharedPreferences.Editor editor = prefs.edit();

        // The type is checked apart from the barcode value, so a card with a value but no type def
        // stores an empty type.
        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeTypeDef() != null) {
            editor.putString("com.login.member.barcodetype", vipShopMemberCard.getBarcodeTypeDef());
        }
        else {
            editor.putString("com.login.member.barcodetype", "");
        }

        editor.apply();
    }

    public void saveBarcode(VipShopMemberCard vipShopMemberCard) {
        SharedPreferences.Editor editor = prefs.edit();

        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeValue() != null) {
            editor.putString("com.login.member.barcode", vipShopMemberCard.getBarcodeValue());
        }
        else {
            editor.putString("com.login.member.barcode", "");
        }

        editor.apply();
    }
}
