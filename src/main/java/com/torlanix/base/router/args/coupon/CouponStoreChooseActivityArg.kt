/*
 * Passes a coupon id and an optional CouponType through a Bundle, storing the type as its value
 * string.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

class CouponStoreChooseActivityArg(
    val couponId: Long,
    val couponType: CouponType?,
) : RouteArgs {
    override fun toBundle(): Bundle? {
        return Bundle().apply {
            BundleArgumentReader.put(Long::class.java, this, couponId, "couponId")
            // A null couponType is written as an empty string, so the "couponType" key is always
            // present.
            BundleArgumentReader.put(String::class.java, this, couponType?.value ?: "", "couponType")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponStoreChooseActivityArg {
            // A missing couponId becomes 0L, and a missing type string becomes empty before
            // CouponType.from converts it.
            val couponId = BundleArgumentReader.read(bundle, Long::class.java, "couponId") ?: 0L
            val couponType = BundleArgumentReader.read(bundle, String::class.java, "couponType") ?: ""
            return CouponStoreChooseActivityArg(
                couponId = couponId,
                couponType = CouponType.from(couponType),
            )
        }
    }
}
