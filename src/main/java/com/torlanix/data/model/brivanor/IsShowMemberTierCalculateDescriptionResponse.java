/*
 * Gson fills the final fields from their SerializedName keys. Only data has a getter, so
 * returnCode and message are not exposed. getData returns null when the answer has no Data.
 */
package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the tier description call.
 */
public class IsShowMemberTierCalculateDescriptionResponse {

    @SerializedName("ReturnCode")
    private final String returnCode;
    @SerializedName("Message")
    private final String message;
    @SerializedName("Data")
    private final Data data;

    public IsShowMemberTierCalculateDescriptionResponse(String returnCode, String message, Data data) {
        this.returnCode = returnCode;
        this.message = message;
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
