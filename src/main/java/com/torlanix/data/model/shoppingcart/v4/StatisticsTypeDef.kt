package com.torlanix.data.model.shoppingcart.v4

/**
 * The pay types, by the name the cart gives in statisticsTypeDef. The order is kept: the
 * analytics read the position.
 */
enum class StatisticsTypeDef(val value: String) {
    StorePay("StorePay"),
    CreditCardInstallment("CreditCardInstallment"),
    CreditCardOnce("CreditCardOnce"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LINEPAY("LINEPAY"),
    OnlinePayment("OnlinePayment"),
    JKOPAY("JKOPAY"),
    GooglePay("GooglePay"),
    PAYME("PAYME"),
    GALDATEC("GALDATEC"),
    FreeOfCharge("FreeOfCharge");

    companion object {
        /** The pay type of that name, or null for none or an unknown one. */
        @JvmStatic
        fun from(value: String?): StatisticsTypeDef? = entries.find { it.value == value }
    }
}
