/*
 * Parcels a tier in a fixed order: Level, Id, Name, the nullable flag, then the upgrade and renew
 * condition lists. Each list goes through its element class's CREATOR. The Parcel constructor and
 * writeToParcel must keep this order in step.
 */
package com.torlanix.data.model.brivanor;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member card (tier) of the shop and its level.
 */
public class MemberCardInfo implements Parcelable {

    public int Level;
    public int Id;
    public String Name;
    /**
     * Boxed, so it can be null. writeValue and readValue keep null apart from false, which a plain
     * boolean could not.
     */
    public Boolean isSpecificItemLevel;
    /**
     * Either list may be null. writeTypedList writes it as absent, and createTypedArrayList
     * returns null again.
     */
    public ArrayList<MemberUpgradeCondition> UpgradeConditionList;
    public ArrayList<MemberRenewCondition> RenewConditionList;

    public MemberCardInfo() {
    }

    protected MemberCardInfo(Parcel in) {
        // Level and Id are both ints, so reading them in swapped order would exchange their values
        // without any error.
        Level = in.readInt();
        Id = in.readInt();
        Name = in.readString();
        isSpecificItemLevel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        UpgradeConditionList = in.createTypedArrayList(MemberUpgradeCondition.CREATOR);
        RenewConditionList = in.createTypedArrayList(MemberRenewCondition.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Level);
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeValue(isSpecificItemLevel);
        dest.writeTypedList(UpgradeConditionList);
        dest.writeTypedList(RenewConditionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberCardInfo> CREATOR = new Creator<MemberCardInfo>() {
        @Override
        public MemberCardInfo createFromParcel(Parcel in) {
            return new MemberCardInfo(in);
        }

        @Override
        public MemberCardInfo[] newArray(int size) {
            return new MemberCardInfo[size];
        }
    };
}
