/*
 * Holds the main and sub tab names used to open the coupon main screen, and both may be null.
 * fromBundle requires both keys to be present, checking mainTab first, yet accepts null values for
 * either, so an absent key and a stored null are treated differently.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class CouponMainActivityArgs(public val mainTab: String?, public val subTab: String?) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): CouponMainActivityArgs {
            args.classLoader = CouponMainActivityArgs::class.java.getClassLoader()

            val mainTab: String?
            if (!args.containsKey("mainTab"))
            {
                throw IllegalArgumentException("required argument mainTab is missing ")
            }
            mainTab = BundleArgumentReader.read(args, String::class.java, "mainTab")
            val subTab: String?
            if (!args.containsKey("subTab"))
            {
                throw IllegalArgumentException("required argument subTab is missing ")
            }
            subTab = BundleArgumentReader.read(args, String::class.java, "subTab")
            return CouponMainActivityArgs(
                mainTab,
                subTab)
        }
    }
    
    /**
     * Fields compare with Kotlin ==, so two null tabs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponMainActivityArgs) return false
        if (mainTab != other.mainTab) return false
        if (subTab != other.subTab) return false
        return true
    }
    
    override fun hashCode(): Int {
        // Null fields count as 0: mainTab null and subTab "a" (hash 97) give 0*31+97 = 97, while
        // the swapped pair gives 97*31+0 = 3007, so field order matters.
        var hash = mainTab?.hashCode() ?: 0
        hash = hash * 31 + (subTab?.hashCode() ?: 0)
        return hash
    }
    
    override fun toString(): String {
        return "CouponMainActivityArgs(mainTab=" + mainTab + ", subTab=" + subTab + ")" 
    }

}
