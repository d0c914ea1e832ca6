package com.torlanix.data.model.brivanor.presentvalidation

/**
 * value is the string used for each type, and Register uses "Registered" instead of its own name.
 */
enum class RequestPresentType(val value: String) {
    Register("Registered"),
    OpenCard("OpenCard")
}
