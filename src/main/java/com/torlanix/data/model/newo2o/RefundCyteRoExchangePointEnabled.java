package com.torlanix.data.model.newo2o;

/**
 * Whether the shop refunds the points of an exchanged e-coupon.
 */
public class RefundCyteRoExchangePointEnabled {

    private final boolean Enable;

    public RefundCyteRoExchangePointEnabled(boolean enable) {
        this.Enable = enable;
    }

    public boolean getEnable() {
        return Enable;
    }
}
