package com.torlanix.data.model.cytero;

/**
 * The answer of the point-exchange call: the slave id of the e-coupon the points bought.
 */
public class ExchangePointCouponReturnCode {

    private String ReturnCode;
    private String Message;
    private long Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public long getCyteRoSlaveId() {
        return Data;
    }
}
