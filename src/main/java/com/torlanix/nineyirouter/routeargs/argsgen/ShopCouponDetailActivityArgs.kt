/*
 * Builds the coupon-detail arguments, a Long coupon id and a Boolean flag, from a navigation
 * Bundle. Each key is checked for presence and then for a non-null read, in declaration order. So
 * a Bundle missing both keys reports couponId first.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

data class ShopCouponDetailActivityArgs(
    val couponId: Long,
    val isTakeDirect: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): ShopCouponDetailActivityArgs {
            args.classLoader = ShopCouponDetailActivityArgs::class.java.classLoader
            if (!args.containsKey("couponId")) {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            // Long::class.java is the primitive long class, yet a null from the reader still
            // reaches the throw.
            val couponId = BundleArgumentReader.read(args, Long::class.java, "couponId")
                ?: throw IllegalArgumentException("required argument couponId should not be null ")
            if (!args.containsKey("isTakeDirect")) {
                throw IllegalArgumentException("required argument isTakeDirect is missing ")
            }
            val isTakeDirect = BundleArgumentReader.read(args, Boolean::class.java, "isTakeDirect")
                ?: throw IllegalArgumentException("required argument isTakeDirect should not be null ")
            return ShopCouponDetailActivityArgs(
                couponId,
                isTakeDirect
            )
        }
    }
}
