/*
 * Maps a trades order status JSON response onto Kotlin classes for Gson, binding each capitalized
 * key through SerializedName. The nesting mirrors the payload: the wrapper holds Data, which
 * carries an active order count, one displayed order with its progress steps, and polling
 * settings.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class TradesOrderStatus(
    @SerializedName("Data")
    val data: Data?,
) {
    /**
     * Every field here is nullable, so any of these keys may be absent.
     */
    data class Data(
        @SerializedName("ActiveOrdersCount")
        val activeOrdersCount: Int?,
        @SerializedName("DisplayedOrder")
        val displayedOrder: DisplayedOrder?,
        @SerializedName("Polling")
        val polling: Polling?,
    ) {
        /**
         * The order's text fields are declared non-null, while progress stays nullable.
         */
        data class DisplayedOrder(
            @SerializedName("TradesOrderGroupCode")
            val tradesOderGroupCode: String,
            @SerializedName("Status")
            val status: String,
            @SerializedName("StatusMessage")
            val statusMessage: String,
            @SerializedName("BookingPeriod")
            val bookingPeriod: String,
            @SerializedName("Address")
            val address: String,
            @SerializedName("Progress")
            val progress: List<Progress>?,
        ) {
            /**
             * Every property of a progress step is nullable, including the TorlanixDate time and
             * the optional external link.
             */
            data class Progress(
                @SerializedName("NodeMainMessage")
                val mainMessage: String?,
                @SerializedName("NodeSubMessage")
                val subMessage: String?,
                @SerializedName("NodeTime")
                val time: TorlanixDate?,
                @SerializedName("FlowStatus")
                val status: String?,
                @SerializedName("IsLatestStatus")
                val isLatestStatus: Boolean?,
                @SerializedName("ExternalLinkInfo")
                val externalLinkInfo: ExternalLinkInfo?,
            ) {
                data class ExternalLinkInfo(
                    @SerializedName("Url")
                    val url: String?,
                    @SerializedName("Message")
                    val message: String?,
                )
            }
        }

        /**
         * Unlike the other nested types, both polling fields are non-null primitives, with the
         * interval counted in seconds.
         */
        data class Polling(
            @SerializedName("IntervalSeconds")
            val intervalSeconds: Long,
            @SerializedName("IsEnable")
            val isEnable: Boolean,
        )
    }
}
