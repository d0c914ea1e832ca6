/*
 * Builds the coupon detail screen's arguments from a Bundle: two Long ids and a String, each
 * required both as a key and as a non-null value, or else fromBundle throws
 * IllegalArgumentException. Reads run couponId, slaveId, then from, and the first failure stops
 * the rest. The constructor takes from second, while equals, hashCode and toString use the order
 * couponId, slaveId, from.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class CouponDetailActivityArgs(
    public val couponId: Long,
    public val from: String,
    public val slaveId: Long
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponDetailActivityArgs {
            args.classLoader = CouponDetailActivityArgs::class.java.getClassLoader()

            // Each read is an if-expression whose else branch yields the value, so the missing-key
            // throw happens before BundleArgumentReader is called.
            val couponId: Long = if (!args.containsKey("couponId")) {
                throw IllegalArgumentException("required argument couponId is missing ")
            } else {
                BundleArgumentReader.read(args, Long::class.java, "couponId")
                    ?: throw IllegalArgumentException(
                    "required argument couponId should not be null "
                )
            }

            val slaveId: Long = if (!args.containsKey("slaveId")) {
                throw IllegalArgumentException("required argument slaveId is missing ")
            } else {
                BundleArgumentReader.read(args, Long::class.java, "slaveId")
                    ?: throw IllegalArgumentException(
                    "required argument slaveId should not be null "
                )
            }

            val from: String?
            if (!args.containsKey("from")) {
                throw IllegalArgumentException("required argument from is missing ")
            }
            from = BundleArgumentReader.read(args, String::class.java, "from")
                ?: throw IllegalArgumentException("required argument from should not be null ")
            // Arguments go by position in constructor order (couponId, from, slaveId), not in read
            // order.
            return CouponDetailActivityArgs(
                couponId,
                from,
                slaveId,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponDetailActivityArgs) return false
        if (couponId != other.couponId) return false
        if (slaveId != other.slaveId) return false
        if (from != other.from) return false
        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the upper 32 bits into the lower; for couponId 5, slaveId 2 and from
        // "a" (hash 97) the result is (5*31+2)*31+97 = 4964.
        var hash = couponId.hashCode()
        hash = hash * 31 + slaveId.hashCode()
        hash = hash * 31 + from.hashCode()
        return hash
    }

    override fun toString(): String {
        return "CouponDetailActivityArgs(couponId=" + couponId + ", slaveId=" + slaveId +
            ", from=" + from + ")"
    }
}
