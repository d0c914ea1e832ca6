/*
 * Turns a navigation argument Bundle into a typed pair of strings for the auth token login screen,
 * and gives that pair value equality. fromBundle checks that each key is present, reads it through
 * BundleArgumentReader and rejects a null result, so both properties are non-null once the object
 * is built. equals, hashCode and toString then work over the same two fields.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import androidx.navigation.NavArgs

public class AuthTokenLoginFragmentArgs(public val redirectUrl: String, public val authToken: String) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(args: Bundle): AuthTokenLoginFragmentArgs {
            // The class loader is set before any read because a Bundle uses it when unparcelling
            // stored values.
            args.classLoader = AuthTokenLoginFragmentArgs::class.java.getClassLoader()

            val redirectUrl: String?
            if (!args.containsKey("redirectUrl"))
            {
                throw IllegalArgumentException("required argument redirectUrl is missing ")
            }
            redirectUrl = BundleArgumentReader.read(args, String::class.java, "redirectUrl")
                ?: throw IllegalArgumentException("required argument redirectUrl should not be null ")

            val authToken: String?
            if (!args.containsKey("authToken"))
            {
                throw IllegalArgumentException("required argument authToken is missing ")
            }
            authToken = BundleArgumentReader.read(args, String::class.java, "authToken")
                ?: throw IllegalArgumentException("required argument authToken should not be null ")
            return AuthTokenLoginFragmentArgs(
                redirectUrl,
                authToken)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthTokenLoginFragmentArgs) return false
        if (redirectUrl != other.redirectUrl) return false
        if (authToken != other.authToken) return false
        return true
    }
    
    override fun hashCode(): Int {
        // Combines the fields in declaration order with factor 31; a redirectUrl hash of 1 and an
        // authToken hash of 2 give 1*31+2 = 33.
        var hash = redirectUrl.hashCode()
        hash = hash * 31 + authToken.hashCode()
        return hash
    }
    
    override fun toString(): String {
        return "AuthTokenLoginFragmentArgs(redirectUrl=" + redirectUrl + ", authToken=" + authToken + ")" 
    }

}
