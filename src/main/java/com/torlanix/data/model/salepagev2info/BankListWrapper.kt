package com.torlanix.data.model.salepagev2info

/** A pay type's row on the delivery and payment sheet: its name and the banks that take it. */
class BankListWrapper(
    val payType: String,
    val displayName: String?,
    val bankList: List<String>,
    val hasInterest: Boolean,
)
