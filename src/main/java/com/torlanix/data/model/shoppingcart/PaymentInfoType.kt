/*
 * Payment entry kinds matched against the string that PaymentInfo.type carries.
 */
package com.torlanix.data.model.shoppingcart

enum class PaymentInfoType(val value: String) {
    Text("Text"), Image("Image"), Note("Note");

    companion object {
        /**
         * Matching ignores case, so "image" gives Image, and unknown strings give null.
         */
        fun from(value: String): PaymentInfoType? {
            return PaymentInfoType.values().find {
                value.equals(it.value, true)
            }
        }
    }
}
