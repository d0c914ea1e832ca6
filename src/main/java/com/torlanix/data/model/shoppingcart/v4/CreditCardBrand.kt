package com.torlanix.data.model.shoppingcart.v4

/**
 * The credit card brands a pay type takes, by the name the cart sends.
 */
enum class CreditCardBrand {
    AMEX,
    JCB,
    MasterCard,
    UnionPay,
    Visa,
}
