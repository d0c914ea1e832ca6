package com.torlanix.data.model.brivanor.presentvalidation

/**
 * value holds the exact string for each present type, and it matches the constant's name.
 */
enum class MemberPresentGetPresentType(val value: String) {
    OpenCard("OpenCard"),
    FirstDownload("FirstDownload"),
}
