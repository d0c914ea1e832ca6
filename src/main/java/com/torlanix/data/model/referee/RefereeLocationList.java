package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of the referee store list call: its code, a message and the stores.
 */
public class RefereeLocationList {

    @SerializedName("ReturnCode")
    public String returnCode;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public Locations data;

    /** The stores. */
    public static class Locations {
        public ArrayList<RefereeLocationListInfo> LocationList = new ArrayList<>();
    }
}
