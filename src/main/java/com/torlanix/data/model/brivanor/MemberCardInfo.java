package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member card (tier) of the shop and its level.
 */
public class MemberCardInfo implements Parcelable {

    public int Level;

    public MemberCardInfo() {
    }

    protected MemberCardInfo(Parcel in) {
        Level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Level);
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
