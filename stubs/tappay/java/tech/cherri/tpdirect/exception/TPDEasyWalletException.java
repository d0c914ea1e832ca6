package tech.cherri.tpdirect.exception;

/** Stand-in for TapPay's Easy Wallet error. */
public class TPDEasyWalletException extends Exception {
    public TPDEasyWalletException(String message) {
        super(message);
    }
}
