/*
 * Maps a raw service type string to one of three constants.
 */
package com.torlanix.data.model.catering

enum class CateringServiceType(val value: String) {
    TakeoutOrDelivery("TakeoutOrDelivery"),
    TableReservation("TableReservation"),
    None("None");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or an unknown string such as "takeout"
         * gives None.
         */
        fun from(type: String?): CateringServiceType {
            return CateringServiceType.entries.find { it.value == type } ?: None
        }
    }
}
