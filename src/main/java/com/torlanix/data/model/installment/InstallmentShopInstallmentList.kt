package com.torlanix.data.model.installment

import com.google.gson.annotations.SerializedName

/** One installment offer of a sale page: its name, the banks that give it, and whether it bears interest. */
class InstallmentShopInstallmentList(
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("BankList") val bankList: List<String> = emptyList(),
    @SerializedName("HasInterest") val isHasInterest: Boolean = false,
)
