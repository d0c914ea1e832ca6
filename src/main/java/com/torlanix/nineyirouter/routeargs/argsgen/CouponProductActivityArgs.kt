/*
 * Builds the coupon product screen's arguments, two Long ids and a String, from a Bundle. Each
 * field is declared as nullable and checked for key presence, then read; if the reader yields
 * null, an IllegalArgumentException is thrown instead, so the constructed object holds only
 * non-null values. Reads stop at the first failure, in the order couponId, slaveId, from.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class CouponProductActivityArgs(
    public val couponId: Long,
    public val from: String,
    public val slaveId: Long
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponProductActivityArgs {
            // The loader must be in place before the first read because a Bundle uses it when
            // unparcelling.
            args.classLoader = CouponProductActivityArgs::class.java.getClassLoader()

            val couponId: Long?
            if (!args.containsKey("couponId"))
            {
                throw IllegalArgumentException("required argument couponId is missing ")
            }
            couponId = BundleArgumentReader.read(args, Long::class.java, "couponId")
                ?: throw IllegalArgumentException("required argument couponId should not be null ")
            val slaveId: Long?
            if (!args.containsKey("slaveId"))
            {
                throw IllegalArgumentException("required argument slaveId is missing ")
            }
            slaveId = BundleArgumentReader.read(args, Long::class.java, "slaveId")
                ?: throw IllegalArgumentException("required argument slaveId should not be null ")
            val from: String?
            if (!args.containsKey("from"))
            {
                throw IllegalArgumentException("required argument from is missing ")
            }
            from = BundleArgumentReader.read(args, String::class.java, "from")
                ?: throw IllegalArgumentException("required argument from should not be null ")
            // Arguments follow constructor order, with from before slaveId, unlike the read order
            // above.
            return CouponProductActivityArgs(
                couponId,
                from,
                slaveId)
        }
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponProductActivityArgs) return false
        if (couponId != other.couponId) return false
        if (slaveId != other.slaveId) return false
        if (from != other.from) return false
        return true
    }
    
    public override fun hashCode(): Int {
        // Folds the fields with factor 31; couponId 1, slaveId 0 and from "a" (hash 97) give
        // (1*31+0)*31+97 = 1058.
        var hash = couponId.hashCode()
        hash = hash * 31 + slaveId.hashCode()
        hash = hash * 31 + from.hashCode()
        return hash
    }
    
    public override fun toString(): String {
        return "CouponProductActivityArgs(couponId=" + couponId + ", slaveId=" + slaveId + ", from=" + from + ")" 
    }

}
