/*
 * Parcels the tier field by field in a fixed order: the two ints, then the end date and the daily
 * summary as nested parcelables. The Parcel constructor must read in the same order that
 * writeToParcel writes. Both ids are ints, so swapping MemberCardId and MemberCardLevel in one
 * method would exchange their values without any error.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's current tier: its card, its level and until when it holds (a year of 9999 means for good).
 */
public class CrmMemberTier implements Parcelable {

    public int MemberCardId;

    public int MemberCardLevel;

    public TorlanixDate EndDateTime;
    public MemberDailySummary DailySummary;

    public CrmMemberTier() {
    }

    protected CrmMemberTier(Parcel in) {
        MemberCardId = in.readInt();
        MemberCardLevel = in.readInt();
        // A null end date survives the trip, because writeParcelable records null and
        // readParcelable gives null back.
        EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        DailySummary = in.readParcelable(MemberDailySummary.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MemberCardId);
        dest.writeInt(MemberCardLevel);
        dest.writeParcelable(EndDateTime, flags);
        // Must stay last, to match the read of DailySummary in the Parcel constructor.
        dest.writeParcelable(DailySummary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrmMemberTier> CREATOR = new Creator<CrmMemberTier>() {
        @Override
        public CrmMemberTier createFromParcel(Parcel in) {
            return new CrmMemberTier(in);
        }

        @Override
        public CrmMemberTier[] newArray(int size) {
            return new CrmMemberTier[size];
        }
    };
}
