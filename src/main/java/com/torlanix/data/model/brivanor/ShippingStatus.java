package com.torlanix.data.model.brivanor;

/**
 * The answer of the member's shipping status call, shown on the member zone dashboard.
 */
public class ShippingStatus {
    public String ReturnCode;
    public String Message;
    public ShippingStatusData Data;
}
