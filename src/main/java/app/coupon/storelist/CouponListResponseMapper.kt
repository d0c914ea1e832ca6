/*
 * Maps a GraphQL coupon-list-page response to a PhpCouponList. When the data, page or coupon list
 * page is null, it returns an empty PhpCouponList instead.
 */
package app.coupon.storelist

import com.torlanix.data.model.php.PhpCouponList
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.CouponListPageQuery
import io.reactivex.functions.Function

class CouponListResponseMapper : Function<Any, PhpCouponList> {

    companion object {
        val instance = CouponListResponseMapper()
    }

    override fun apply(t: Any): PhpCouponList {
        // The input must be an Apollo Response; any other type throws ClassCastException.
        return ((t as Response<*>).data as CouponListPageQuery.Data?)?.let { data ->
            data.page()?.couponListPage()?.let {
                PhpCouponList(it)
            }
        } ?: PhpCouponList()
    }
}
