/*
 * Collects the data URL, flags, request code, action and an optional extras Bundle for an external
 * destination, read from a navigation argument Bundle. fromBundle walks the five keys in
 * declaration order and throws IllegalArgumentException on the first missing key; every field
 * except extras must also read as non-null. equals compares all five fields, and hashCode folds
 * them with factor 31 in the same order.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class ExternalDestinationArgs(
    public val dataUrl: String,
    public val flags: Int,
    public val requestCode: Int,
    public val action: String,
    public val extras: Bundle?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): ExternalDestinationArgs {
            // This is set first so that nested values, such as the extras Bundle, unparcel with
            // this class's loader.
            args.classLoader = ExternalDestinationArgs::class.java.getClassLoader()

            val dataUrl: String?
            if (!args.containsKey("dataUrl"))
            {
                throw IllegalArgumentException("required argument dataUrl is missing ")
            }
            dataUrl = BundleArgumentReader.read(args, String::class.java, "dataUrl")
                ?: throw IllegalArgumentException("required argument dataUrl should not be null ")
            val flags: Int?
            if (!args.containsKey("flags"))
            {
                throw IllegalArgumentException("required argument flags is missing ")
            }
            flags = BundleArgumentReader.read(args, Int::class.java, "flags")
                ?: throw IllegalArgumentException("required argument flags should not be null ")
            val requestCode: Int?
            if (!args.containsKey("requestCode"))
            {
                throw IllegalArgumentException("required argument requestCode is missing ")
            }
            requestCode = BundleArgumentReader.read(args, Int::class.java, "requestCode")
                ?: throw IllegalArgumentException("required argument requestCode should not be null ")
            val action: String?
            if (!args.containsKey("action"))
            {
                throw IllegalArgumentException("required argument action is missing ")
            }
            action = BundleArgumentReader.read(args, String::class.java, "action")
                ?: throw IllegalArgumentException("required argument action should not be null ")
            val extras: Bundle?
            if (!args.containsKey("extras"))
            {
                throw IllegalArgumentException("required argument extras is missing ")
            }
            // extras may be null when the key exists, because only the key's presence is enforced.
            extras = BundleArgumentReader.read(args, Bundle::class.java, "extras")
            return ExternalDestinationArgs(
                dataUrl,
                flags,
                requestCode,
                action,
                extras)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalDestinationArgs) return false
        if (dataUrl != other.dataUrl) return false
        if (flags != other.flags) return false
        if (requestCode != other.requestCode) return false
        if (action != other.action) return false
        // Bundle does not override equals, so two args objects holding distinct Bundles with the
        // same contents compare unequal.
        if (extras != other.extras) return false
        return true
    }
    
    override fun hashCode(): Int {
        var hash = dataUrl.hashCode()
        // Int fields are added as their own value, and the arithmetic wraps on overflow without
        // error. For example, a dataUrl hash of 1, flags 2, requestCode 3, an action hash of 4 and
        // null extras give ((1*31+2)*31+3)*31+4 = 31810, then 31810*31+0 = 986110.
        hash = hash * 31 + flags
        hash = hash * 31 + requestCode
        hash = hash * 31 + action.hashCode()
        hash = hash * 31 + (extras?.hashCode() ?: 0)
        return hash
    }
    
    override fun toString(): String {
        return "ExternalDestinationArgs(dataUrl=" + dataUrl + ", flags=" + flags + ", requestCode=" +
            requestCode + ", action=" + action + ", extras=" + extras + ")" 
    }

}
