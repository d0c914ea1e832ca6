package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the referee profile call: whether the shop lets members name a referee, how, and
 * the store (and employee) the device is bound to.
 */
public class RefereeProfile {

    @SerializedName("ReturnCode")
    public String returnCode;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public Profile data;

    /** The shop's referee settings and the device's referee. */
    public static class Profile {
        @SerializedName("IsEnabled")
        public boolean isEnabled;
        /** The referee is chosen among a store's employees. */
        @SerializedName("IsShowEmployee")
        public boolean isShowEmployee;
        @SerializedName("IsNeedLogin")
        public boolean isNeedLogin;
        @SerializedName("LocationName")
        public String locationName;
        @SerializedName("EmployeeName")
        public String employeeName;
    }
}
