package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a third party login call: its code, a message and the session token.
 */
public class LoginThirdPartyReturnCode {

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private TokenData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public TokenData getData() {
        return data;
    }

    /** The session token. */
    public static class TokenData {

        @SerializedName("Token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
