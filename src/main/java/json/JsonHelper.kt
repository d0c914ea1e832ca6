package json

import com.google.gson.Gson

/**
 * The Gson instance the models use to read and write their JSON.
 */
object JsonHelper {
    @JvmField
    val gson: Gson = Gson()
}
