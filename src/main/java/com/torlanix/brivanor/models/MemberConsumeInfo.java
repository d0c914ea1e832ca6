package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the member's consume record: a title and a value, and its type (a custom rule, or
 * the footer with the last update time).
 */
public class MemberConsumeInfo implements Parcelable {

    public String title;
    public String value;
    public boolean isLocationVip;
    public String type;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        title = in.readString();
        value = in.readString();
        isLocationVip = in.readByte() != 0;
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeByte((byte) (isLocationVip ? 1 : 0));
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
