package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the referee binding call: its code, a message and the store (and employee) the
 * member is now bound to.
 */
public class RefereeInsert {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private Referee data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Referee getData() {
        return data;
    }

    /** The store and the employee bound as referee. */
    public static class Referee {

        @SerializedName("LocationName")
        private String locationName;

        @SerializedName("Name")
        private String name;

        public String getLocationName() {
            return locationName;
        }

        public String getName() {
            return name;
        }
    }
}
