/*
 * Wraps one optional sub-tab string for the coupon list tab screen. fromBundle still needs the
 * subTab key to exist and throws IllegalArgumentException otherwise, but it keeps whatever the
 * reader returns, null included.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class CouponListTabFragmentArgs(public val subTab: String?) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponListTabFragmentArgs {
            args.classLoader = CouponListTabFragmentArgs::class.java.getClassLoader()

            val subTab: String?
            if (!args.containsKey("subTab"))
            {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            subTab = BundleArgumentReader.read(args, String::class.java, "subTab")
            return CouponListTabFragmentArgs(
                subTab)
        }
    }
    
    /**
     * The no-argument form sets subTab to null, matching a Bundle whose subTab key holds null.
     */
    public constructor() : this(subTab = null)
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponListTabFragmentArgs) return false
        if (subTab != other.subTab) return false
        return true
    }
    
    public override fun hashCode(): Int {
        // A null subTab hashes to 0, so an instance from the no-argument constructor hashes to 0.
        var hash = subTab?.hashCode() ?: 0
        return hash
    }
    
    public override fun toString(): String {
        return "CouponListTabFragmentArgs(subTab=" + subTab + ")" 
    }

}
