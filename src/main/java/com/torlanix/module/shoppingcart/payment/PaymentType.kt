package com.torlanix.module.shoppingcart.payment

/** The pay ways whose flow the app runs itself, by the name the pay page gives them. */
enum class PaymentType {
    GooglePay, EasyWallet, AliPayHKEftPay, WechatPayHKEftPay
}
