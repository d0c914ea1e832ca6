/*
 * Names the payment types: credit card paid once, credit card in installments, and shop.
 */
package app.types;

public enum PaymentType {
    CreditCardOnce,
    CreditCardInstallment,
    Shop,
    ;
}
