package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's payment result (Play Services Wallet is not served): nothing here
 * creates one, so no payment data ever reaches the app.
 */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
