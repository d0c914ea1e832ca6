/*
 * Builds one CateringReservationOrders module from a fixed list of reservation orders given at
 * construction and the CMS section settings in the response. Orders are filtered in input order,
 * keeping only upcoming ones whose type and state map to a known value, and each kept order is
 * converted to a display item. The space info and title are then built, and the title is hidden
 * when no order survives.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsItemCateringReservationOrder
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import n7.DefaultCmsTitleProvider
import o6.SettingsAdapter
import t6.ReservationOrdersData
import v2.OrderState
import v2.OrderType
import v2.ServiceType
import v2.TableOrderState
import java.util.Date

/**
 * The response passed to parse supplies only layout and title settings; the orders come from data.
 */
class CmsCateringReservationOrdersParser(
    val data: List<Android_reservationOrderListQuery.ReservationOrder>,
    val isModuleEnable: Boolean = false,
) : ICmsDataParser {

    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        val cmsData = response.data as ReservationOrdersData

        val cateringReservationOrders = mutableListOf<CmsItemCateringReservationOrder>()
        // Read once, so every order is compared against the same moment.
        val now = Date()
        for (order in this.data) {
            when (ServiceType.fromValue(order.serviceType)) {
                ServiceType.TAKEOUT_OR_DELIVERY -> {
                    // An order whose info does not match the expected variant is skipped.
                    val orderInfo = order.orderInfo?.asTakeoutOrDeliveryOrder ?: continue
                    // A missing date time becomes 0 and so always fails the check below. For
                    // example, with now at 1,000 ms, dateTime 999 is skipped and 1,000 is kept.
                    val dateTime = orderInfo.dateTime?.value ?: 0L
                    if (dateTime < now.time) {
                        continue
                    }

                    // Takeout or delivery orders must map to a known order type and a known order
                    // state.
                    val orderType = OrderType.fromValue(orderInfo.orderType)
                    if (orderType == OrderType.UNDEFINED) {
                        continue
                    }

                    val orderState = OrderState.fromValue(orderInfo.state)
                    if (orderState == OrderState.UNDEFINED) {
                        continue
                    }

                    val cateringReservationOrder = CmsItemCateringReservationOrder.from(orderInfo)
                    cateringReservationOrders.add(cateringReservationOrder)
                }

                ServiceType.RESERVATION_TABLE -> {
                    // Table reservations are checked only against TableOrderState; they have no
                    // order type check.
                    val orderInfo = order.orderInfo?.asTableReservationOrder ?: continue
                    val dateTime = orderInfo.dateTime?.value ?: 0L
                    if (dateTime < now.time) {
                        continue
                    }

                    val orderState = TableOrderState.fromValue(orderInfo.state)
                    if (orderState == TableOrderState.UNDEFINED) {
                        continue
                    }

                    val cateringReservationOrder = CmsItemCateringReservationOrder.from(orderInfo)
                    cateringReservationOrders.add(cateringReservationOrder)
                }

                else -> {
                    // Not Process Here.
                }
            }
        }

        // Only side padding is copied; missing space info gives a default CmsSpaceInfo.
        val cmsSpaceInfo = cmsData.spaceInfo()?.run {
            CmsSpaceInfo(
                id = this.name ?: "default",
                groupId = this.id,
                leftPadding = this.marginLeft,
                rightPadding = this.marginRight
            )
        } ?: CmsSpaceInfo()

        // With no surviving orders the title is hidden; without title data the default title is
        // used instead.
        val title = cmsData.titleData()?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isHide(cateringReservationOrders.isEmpty())
                .isTurnOn(it.turnOn)
                .textStyle(
                    CmsTitleTextStyle(
                        color = it.textStyle.color,
                        size = it.textStyle.size,
                        weight = it.textStyle.weight
                    )
                ).cmsSpaceInfo(cmsSpaceInfo)
                .build()
        } ?: DefaultCmsTitleProvider.create()

        // A null response key becomes an empty moduleKey, and isModuleEnable is passed through
        // from the constructor.
        return listOf(
            CmsModuleWrapper(
                type = CmsModuleEnum.CateringReservationOrders,
                detailData = CmsCateringReservationOrders(
                    title = title,
                    items = cateringReservationOrders,
                    moduleKey = response.key.orEmpty(),
                    cmsSpaceInfo = cmsSpaceInfo,
                    isModuleEnable = this.isModuleEnable
                ),
            )
        )
    }
}
