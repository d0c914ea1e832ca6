package app.cms.config.external;

/** The other apps the shop hands a payment or a link to. */
public enum ExternalAppType {
    GaldaTec, JKOPay, Line, PayMe
}
