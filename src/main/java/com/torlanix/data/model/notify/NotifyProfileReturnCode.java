package com.torlanix.data.model.notify;

import java.util.ArrayList;

/**
 * The answer of the push profile call: its code and the member's push profiles.
 */
public class NotifyProfileReturnCode {

    public String ReturnCode;

    public String Message;

    public ProfileList Data;

    /** The push profiles. */
    public static class ProfileList {

        public ArrayList<NotifyProfile> APPPushProfileList;
    }
}
