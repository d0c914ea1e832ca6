package tech.cherri.tpdirect.api;

import android.content.Context;

import tech.cherri.tpdirect.exception.TPDEasyWalletException;

/**
 * Stand-in for TapPay's Easy Wallet (the SDK is not served): the wallet app is never there, so
 * every payment is refused.
 */
public final class TPDEasyWallet {
    private TPDEasyWallet() {
    }

    public static void redirectWithUrl(Context context, String paymentUrl) throws TPDEasyWalletException {
        throw new TPDEasyWalletException("Easy Wallet is not installed");
    }
}
