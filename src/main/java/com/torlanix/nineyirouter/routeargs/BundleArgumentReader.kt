package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Writes route arguments into a Bundle and reads them back as the type the args class declares. */
object BundleArgumentReader {

    /** A null value is written too, so the key is present and reads back as null. */
    @JvmStatic
    fun put(type: Class<*>?, bundle: Bundle, value: Any?, key: String) {
        when (value) {
            null -> bundle.putString(key, null)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("argument $key of type ${type?.name} can not be put in a Bundle")
        }
    }

    /** The value under the key, or null when the key is absent or holds null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> read(bundle: Bundle, type: Class<T>?, key: String): T? {
        val value = bundle.get(key) ?: return null
        return when {
            value is Number && (type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType) -> value.toLong()
            value is Number && (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) -> value.toInt()
            value is String && type != null && type.isEnum ->
                type.enumConstants?.firstOrNull { (it as Enum<*>).name == value }
                    ?: throw IllegalArgumentException("argument $key: $value is no ${type.name}")
            else -> value
        } as T
    }

    /** Like [read], for a required argument: an absent or null value is an error. */
    @JvmStatic
    fun <T> get(bundle: Bundle, type: Class<T>?, key: String): T =
        read(bundle, type, key) ?: throw IllegalArgumentException("required argument $key is missing")
}
