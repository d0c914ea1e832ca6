/*
 * Parcels the card list with writeTypedList and createTypedArrayList, so each MemberCardInfo goes
 * through its own CREATOR. A null list is written as absent and comes back null.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The member cards (tiers) the shop has.
 */
public class CrmShopMemberCardData implements Parcelable {

    public ArrayList<MemberCardInfo> MemberCardList;

    public CrmShopMemberCardData() {
    }

    protected CrmShopMemberCardData(Parcel in) {
        // MemberCardInfo.CREATOR is needed here because writeTypedList stores the elements without
        // their class name.
        MemberCardList = in.createTypedArrayList(MemberCardInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(MemberCardList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrmShopMemberCardData> CREATOR = new Creator<CrmShopMemberCardData>() {
        @Override
        public CrmShopMemberCardData createFromParcel(Parcel in) {
            return new CrmShopMemberCardData(in);
        }

        @Override
        public CrmShopMemberCardData[] newArray(int size) {
            return new CrmShopMemberCardData[size];
        }
    };
}
