/*
 * Carries a coupon JSON string and an optional extra URL for the coupon store-selection web view
 * screen. fromBundle requires both keys to exist; couponJsonStr must also read as non-null, while
 * extraUrl keeps a null result. equals and hashCode follow the same two fields, and a null
 * extraUrl contributes 0.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class CouponSelectStoreWebViewFragmentArgs(
    public val couponJsonStr: String,
    public val extraUrl: String?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponSelectStoreWebViewFragmentArgs {
            args.classLoader = CouponSelectStoreWebViewFragmentArgs::class.java.getClassLoader()

            val couponJsonStr: String?
            if (!args.containsKey("couponJsonStr"))
            {
                throw IllegalArgumentException("required argument couponJsonStr is missing ")
            }
            // A failure here throws before extraUrl is looked at.
            couponJsonStr = BundleArgumentReader.read(args, String::class.java, "couponJsonStr")
                ?: throw IllegalArgumentException("required argument couponJsonStr should not be null ")
            val extraUrl: String?
            if (!args.containsKey("extraUrl"))
            {
                throw IllegalArgumentException("required argument extraUrl is missing ")
            }
            // There is no null check here: a present key holding null yields a null extraUrl
            // rather than an exception.
            extraUrl = BundleArgumentReader.read(args, String::class.java, "extraUrl")
            return CouponSelectStoreWebViewFragmentArgs(
                couponJsonStr,
                extraUrl)
        }
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponSelectStoreWebViewFragmentArgs) return false
        if (couponJsonStr != other.couponJsonStr) return false
        if (extraUrl != other.extraUrl) return false
        return true
    }
    
    public override fun hashCode(): Int {
        // With a couponJsonStr hash of 3 and a null extraUrl, the result is 3*31+0 = 93; toString
        // prints the full JSON string.
        var hash = couponJsonStr.hashCode()
        hash = hash * 31 + (extraUrl?.hashCode() ?: 0)
        return hash
    }
    
    public override fun toString(): String {
        return "CouponSelectStoreWebViewFragmentArgs(couponJsonStr=" + couponJsonStr +
            ", extraUrl=" + extraUrl + ")" 
    }

}
