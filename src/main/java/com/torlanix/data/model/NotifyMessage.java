package com.torlanix.data.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * A push notification or deep link as the routers read it: the target page type, its code, up to
 * two custom fields (ids, urls), the title, the tracking values (Cbd, TraceFR) and any route
 * arguments.
 */
public class NotifyMessage implements Parcelable {

    public String TargetType;

    public String TargetTypeCode;

    public String CustomField1;

    public String CustomField2;

    public String Title;

    public String TraceFR;

    public HashMap<String, String> Cbd;

    public Bundle bundle;

    public NotifyMessage() {
    }

    @SuppressWarnings("unchecked")
    protected NotifyMessage(Parcel in) {
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
        CustomField2 = in.readString();
        Title = in.readString();
        TraceFR = in.readString();
        Cbd = (HashMap<String, String>) in.readSerializable();
        bundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
        dest.writeString(CustomField2);
        dest.writeString(Title);
        dest.writeString(TraceFR);
        dest.writeSerializable(Cbd);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
