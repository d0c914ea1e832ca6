package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the third party authorisation call: its code ("API3261" when the shop uses one)
 * and where and how to authorise.
 */
public class ThirdPartyAuthInfoRoot {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Data")
    private AuthInfo data;

    public String getReturnCode() {
        return returnCode;
    }

    public AuthInfo getData() {
        return data;
    }

    /** Whether members log in through the third party, its url and its button text. */
    public static class AuthInfo {

        @SerializedName("IsThirdPartyAuthMember")
        private boolean isThirdPartyAuthMember;

        @SerializedName("ThirdPartyAuthUrl")
        private String thirdPartyAuthUrl;

        @SerializedName("ThirdPartyBtnContent")
        private String thirdPartyBtnContent;

        public boolean isThirdPartyAuthＭember() {
            return isThirdPartyAuthMember;
        }

        public String getThirdPartyAuthUrl() {
            return thirdPartyAuthUrl;
        }

        public String getThirdPartyBtnContent() {
            return thirdPartyBtnContent;
        }
    }
}
