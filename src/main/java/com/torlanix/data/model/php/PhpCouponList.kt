package com.torlanix.data.model.php

import com.torlanix.graphql.api.CouponListPageQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The shop coupon list answer; a coupon's detail is a list holding that one coupon.
 */
class PhpCouponList(var feed: ArrayList<PhpCouponItem> = ArrayList()) {

    /** The coupon centre page's coupons, as the shop coupon API gives them. */
    constructor(page: CouponListPageQuery.CouponListPage) : this(page.feed().orEmpty().filterNotNull().mapTo(ArrayList()) {
        val coupon = it.coupon()
        PhpCouponItem(
            coupon = PhpCoupon(
                kind = coupon?.kind() ?: "",
                name = coupon?.name() ?: "",
                use_start_date = format(coupon?.useStartDate()?.timeLong),
                use_end_date = format(coupon?.useEndDate()?.timeLong),
                count_limit = coupon?.countLimit()?.toIntOrNull() ?: 0,
                usage_limit = coupon?.usageLimit()?.toIntOrNull() ?: 0,
                user_take_status = coupon?.userTakeStatus() ?: false,
                user_usage_status = coupon?.userUsageStatus() ?: false,
                type = coupon?.type() ?: "",
                isEnabled = coupon?.isEnabled().toBoolean(),
            ),
            content = PhpCouponContent(uuid = it.content()?.uuid()),
            shop = PhpCouponShop(it.shop()?.title() ?: ""),
            id = it.id()?.toLongOrNull() ?: 0,
        )
    })

    private companion object {
        /** A time as the shop coupon API writes it, "2026/01/01 00:00:00". */
        fun format(millis: Long?): String =
            if (millis == null) "" else SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(Date(millis))
    }
}
