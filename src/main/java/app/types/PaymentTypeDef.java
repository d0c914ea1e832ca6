package app.types;

/**
 * The pay types a sale page offers, by the name the shop gives in its PayProfileTypeDefList.
 */
public enum PaymentTypeDef {
    Family,
    CreditCardOnce,
    CreditCardInstallment,
    SevenEleven,
    ATM,
    CashOnDelivery,
    LinePay,
    GlobalPay,
    CathayPay,
    CreditCardOnceStripe,
    GaldaTec,
    JKOPay,
    PayMe,
    Aftee,
    ;

    public String getValue() {
        return name();
    }
}
