/*
 * Turns the nullable GraphQL reservation result into two non-null brand lists, one for each
 * service category. Both lists are built by the same mapping. Every brand and store entry is
 * converted even when it is null. Missing ids and names become empty strings, and missing lists
 * become empty lists.
 */
package com.torlanix.data.model.catering

import com.torlanix.graphql.api.catering.Android_getCmsCateringReservationQuery

data class CateringReservation(
    val takeoutOrDeliveryBrands: List<CateringBrandInfo>,
    val tableReservationBrands: List<CateringBrandInfo>
) {
    companion object {
        @Suppress("LongMethod")
        fun from(data: Android_getCmsCateringReservationQuery.Reservation?): CateringReservation {
            // A single empty List<Nothing> fits as the fallback for both List<CateringBrandInfo>
            // and List<CateringStoreInfo>.
            val emptyList = emptyList<Nothing>()

            val takeoutOrDeliveryBrands = data?.takeoutOrDeliveryBrands?.run {
                // A null brand entry is kept, not dropped. It becomes a brand with an empty id and
                // name, service type None and no stores.
                map { brandInfo ->
                    CateringBrandInfo(
                        brandInfo?.id.orEmpty(),
                        brandInfo?.name.orEmpty(),
                        CateringServiceType.from(brandInfo?.serviceType),
                        brandInfo?.stores?.run {
                            map { storeInfo ->
                                CateringStoreInfo(
                                    storeInfo?.id.orEmpty(),
                                    storeInfo?.name.orEmpty()
                                )
                            }
                        } ?: emptyList
                    )
                }
            } ?: emptyList

            // Each brand's service type is read from its own field, not from the list it sits in.
            // A brand in this list can therefore still carry TakeoutOrDelivery.
            val tableReservationBrands = data?.tableReservationBrands?.run {
                map { brandInfo ->
                    CateringBrandInfo(
                        brandInfo?.id.orEmpty(),
                        brandInfo?.name.orEmpty(),
                        CateringServiceType.from(brandInfo?.serviceType),
                        brandInfo?.stores?.run {
                            map { storeInfo ->
                                CateringStoreInfo(
                                    storeInfo?.id.orEmpty(),
                                    storeInfo?.name.orEmpty()
                                )
                            }
                        } ?: emptyList
                    )
                }
            } ?: emptyList

            return CateringReservation(takeoutOrDeliveryBrands, tableReservationBrands)
        }
    }
}
