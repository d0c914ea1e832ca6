package com.torlanix.data.model.referee;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answer of a store's employee list call: its code, a message and the employees.
 */
public class RefereeEmployeeList {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private Employees datum;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Employees getDatum() {
        return datum;
    }

    /** The employees. */
    public static class Employees {

        public ArrayList<RefereeEmployeeListInfo> EmployeeList = new ArrayList<>();
    }
}
