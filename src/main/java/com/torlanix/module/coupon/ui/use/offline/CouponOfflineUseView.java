package com.torlanix.module.coupon.ui.use.offline;

/**
 * The offline coupon screen's window: full brightness while a code is shown to the cashier.
 */
public interface CouponOfflineUseView {

    void dimScreen();

    void restoreScreen();
}
