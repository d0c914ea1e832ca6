/*
 * Gson fills the private fields from their SerializedName keys, and the getters only read them.
 * getData returns null when the answer has no Data.
 */
package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the member zone settings call.
 */
public class BrivanorSettingListReturnCode {

    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private List<BrivanorSettingList> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<BrivanorSettingList> getData() {
        return data;
    }
}
