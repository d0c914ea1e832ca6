/*
 * Gson builds a TorlanixDate through the Adapter named in @JsonAdapter. The Adapter splits the
 * wire text with the DATE pattern into milliseconds and an optional offset, and getTimeLong turns
 * the milliseconds into a long. The same three strings pass through a Parcel, written and read in
 * the order value, raw, timezone.
 */
package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.torlanix.data.gson.TorlaNixDateSerializer;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date as the web API sends it: the wire text "/Date(1500000000000+0800)/", its milliseconds
 * ("1500000000000") and its zone offset ("+0800").
 */
@JsonAdapter(TorlanixDate.Adapter.class)
public class TorlanixDate implements Parcelable {

    /**
     * The adapter calls find(), so the pattern may sit inside longer text. The milliseconds may be
     * negative, and the four-digit offset is optional.
     */
    private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    private final String value;
    private final String raw;
    private final String timezone;

    public TorlanixDate(String value, String raw, String timezone) {
        this.value = value;
        this.raw = raw;
        this.timezone = timezone;
    }

    public String getValue() {
        return value;
    }

    public String getRaw() {
        return raw;
    }

    public String getTimezone() {
        return timezone;
    }

    /** The milliseconds since the epoch; 0 when raw is missing or no number. */
    public long getTimeLong() {
        try {
            // Only raw is parsed, so the offset never changes the result. Raw is trimmed first, so
            // " 42 " gives 42.
            return raw == null ? 0L : Long.parseLong(raw.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Reads "/Date(ms)/", "/Date(ms+zzzz)/" or a bare number; writes "/Date(ms)/". */
    public static class Adapter extends TorlaNixDateSerializer implements JsonDeserializer<TorlanixDate> {
        @Override
        public TorlanixDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Objects and arrays give null instead of a date.
            if (!json.isJsonPrimitive()) {
                return null;
            }
            String text = json.getAsString();
            Matcher m = DATE.matcher(text);
            if (!m.find()) {
                // Without a match, the whole text becomes both value and raw with no offset. So
                // "1500000000000" later reads as that many milliseconds, while "abc" reads as 0.
                return new TorlanixDate(text, text, "");
            }
            return new TorlanixDate(text, m.group(1), m.group(2) == null ? "" : m.group(2));
        }
    }

    protected TorlanixDate(Parcel in) {
        // This must read in the same order that writeToParcel writes, or the three fields end up
        // swapped.
        value = in.readString();
        raw = in.readString();
        timezone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(raw);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TorlanixDate> CREATOR = new Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel in) {
            return new TorlanixDate(in);
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };
}
