/*
 * Flattens the two entry kinds of the reservation order list query, table reservations and takeout
 * or delivery orders, into one record whose fields are all nullable. Each from overload copies the
 * fields it maps and sets the rest to null. The type field holds either the reservation type or
 * the order type, depending on the source.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import datetime.DateTime

data class CmsItemCateringReservationOrder(
    val id: String?,
    val displayId: String?,
    val serviceType: String?,
    val type: String?,
    val state: String?,
    val dateTime: DateTime?,
    val isToday: Boolean?,
    val storeName: String?,
    val storeAddress: String?,
    val numberOfPeople: Int?,
    val storeImageLink: String?,
    val brandName: String?,
) {
    companion object {
        /**
         * For table reservations, displayId is always null and type comes from reservationType.
         */
        fun from(data: Android_reservationOrderListQuery.AsTableReservationOrder) =
            CmsItemCateringReservationOrder(
                id = data.id,
                displayId = null,
                serviceType = data.serviceType,
                type = data.reservationType,
                state = data.state,
                dateTime = data.dateTime,
                isToday = data.isToday,
                storeName = data.storeName,
                storeAddress = data.storeAddress,
                numberOfPeople = data.numberOfPeople,
                storeImageLink = data.storeImageLink,
                brandName = data.brandName,
            )

        /**
         * This mapping leaves store name, store address, store image link and party size null, and
         * takes type from orderType.
         */
        fun from(data: Android_reservationOrderListQuery.AsTakeoutOrDeliveryOrder) =
            CmsItemCateringReservationOrder(
                id = data.id,
                displayId = data.displayId,
                serviceType = data.serviceType,
                type = data.orderType,
                state = data.state,
                dateTime = data.dateTime,
                isToday = data.isToday,
                storeName = null,
                storeAddress = null,
                numberOfPeople = null,
                storeImageLink = null,
                brandName = data.brandName,
            )
    }
}
