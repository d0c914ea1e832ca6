/*
 * Converts an Apollo coupon list response into CouponItem objects, as an RxJava Function. Missing
 * data, list or feed gives an empty list.
 */
package app.cytero

import app.graphql.coupon.CouponItem
import com.torlanix.graphql.api.CouponListQuery
import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function

object CouponListResponseMapper : Function<Response<CouponListQuery.Data>, List<CouponItem>> {
    override fun apply(dataResponse: Response<CouponListQuery.Data>): List<CouponItem> {
        val feed = dataResponse.data?.couponList?.feed ?: arrayListOf()
        val list = arrayListOf<CouponItem>()
        // A null feed entry still adds an item with id 0, both dates 0 and an empty kind, so the
        // output always matches the feed's size.
        feed.forEach {
            list.add(
                CouponItem(
                    couponId = it?.coupon?.id?.toInt() ?: 0,
                    useStartDate = it?.coupon?.useStartDate?.toEpochMillis() ?: 0,
                    useEndDate = it?.coupon?.useEndDate?.toEpochMillis() ?: 0,
                    kind = it?.coupon?.kind ?: ""
                )
            )
        }

        return list
    }
}
