/*
 * Holds the point-refund toggle answer. With no SerializedName, Gson matches the JSON keys
 * ReturnCode, Message and Data to these field names exactly as written.
 */
package com.torlanix.data.model.newo2o;

/**
 * The answer of the point-refund toggle call.
 */
public class RefundCyteRoExPointToggleResponse {

    private String ReturnCode;
    private String Message;
    private RefundCyteRoExchangePointEnabled Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public RefundCyteRoExchangePointEnabled getData() {
        return Data;
    }
}
