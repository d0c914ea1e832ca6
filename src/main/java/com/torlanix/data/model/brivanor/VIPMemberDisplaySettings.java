package com.torlanix.data.model.brivanor;

/**
 * The answer of the member zone display settings call.
 */
public class VIPMemberDisplaySettings {

    public String ReturnCode;

    public String Message;

    public VIPMemberDisplaySettingsData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VIPMemberDisplaySettingsData getData() {
        return Data;
    }
}
