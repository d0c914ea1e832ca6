/*
 * Holds the member card detail response as a list of per-card records parsed by Gson. The list is
 * null, not empty, when Data is absent. Each amount is a BigDecimal, so a JSON value such as 12.5
 * is kept exactly, without floating-point rounding.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * 會員卡詳細資訊IR回傳的資料
 *
 * */
data class MemberCardsDetailData(

    @SerializedName("Data")
    val data: List<CardDetail>? = null,
) {
    /**
     * Every field is nullable, so a card that lacks Points or WalletAmount keeps null there rather
     * than zero.
     */
    data class CardDetail(
        /**
         * 會員卡號
         */
        @SerializedName("MembershipCardCode")
        val code: String?,

        /**
         * 會員(折抵)點數
         */
        @SerializedName("Points")
        val point: BigDecimal?,

        /**
         * 點數換算金額
         */
        @SerializedName("PointsToDollars")
        val pointsToDollars: BigDecimal?,

        /**
         * 儲值金
         */
        @SerializedName("WalletAmount")
        val walletAmount: BigDecimal?,
    )
}
