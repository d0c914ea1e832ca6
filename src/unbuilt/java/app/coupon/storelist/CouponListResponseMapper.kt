package app.coupon.storelist

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.coupon.CouponListPageQuery
import e.d.a.g.n
import io.reactivex.functions.Function

class CouponListResponseMapper : Function<Any, PhpCouponList> {

    companion object {
        val instance = CouponListResponseMapper()
    }

    /**
     * A null response body or a missing page or couponListPage yields an empty PhpCouponList
     * instead of an error.
     */
    override fun apply(t: Any?): PhpCouponList {
        return ((t as n).b as CouponListPageQuery.Data?)?.let { data ->
            data.page?.couponListPage?.let {
                PhpCouponList(it)
            }
        } ?: PhpCouponList()
    }
}
