/*
 * Pairs a minimum and maximum number, with no serialization annotations or defaults.
 */
package com.torlanix.data.model.login

data class RegexNumbers(
    val minNumber: Int,
    val maxNumber: Int
)
