package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An instalment plan of a card pay type.
 */
@Parcelize
class InstallmentType(
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("InstallmentDef")
    val installmentDef: Int? = null,
    @SerializedName("IsHasInterest")
    val isHasInterest: Boolean? = null,
    @SerializedName("InterestDisplayName")
    val interestDisplayName: String? = null,
    @SerializedName("BankList")
    val bankList: List<String>? = null,
) : Parcelable
