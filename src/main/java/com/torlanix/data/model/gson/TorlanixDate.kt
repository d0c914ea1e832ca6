package com.torlanix.data.model.gson

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.torlanix.data.gson.TorlaNixDateSerializer
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

/**
 * A date as the web API sends it: the wire text "/Date(1500000000000+0800)/", its milliseconds
 * ("1500000000000") and its zone offset ("+0800").
 */
@Parcelize
@JsonAdapter(TorlanixDate.Adapter::class)
class TorlanixDate(val value: String?, val raw: String?, val offset: String?) : Parcelable {

    /** The milliseconds since the epoch; 0 when raw is missing or no number. */
    val timeLong: Long
        get() = raw?.toLongOrNull() ?: 0L

    /** Reads "/Date(ms)/", "/Date(ms+zzzz)/" or a bare number; writes "/Date(ms)/". */
    class Adapter : TorlaNixDateSerializer(), JsonDeserializer<TorlanixDate> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TorlanixDate? {
            if (!json.isJsonPrimitive) return null
            val text = json.asString
            val match = DATE.find(text) ?: return TorlanixDate(text, text.trim(), "")
            return TorlanixDate(text, match.groupValues[1], match.groupValues[2])
        }
    }

    private companion object {
        val DATE = Regex("""/Date\((-?\d+)([+-]\d{4})?\)/""")
    }
}
