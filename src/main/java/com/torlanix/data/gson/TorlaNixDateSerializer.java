/*
 * Gson serializer for TorlanixDate. serialize ignores the declared type and context and delegates
 * to toJsonElement, which other code can also call directly.
 */
package com.torlanix.data.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;

/**
 * Writes a TorlanixDate in the "/Date(raw)/" wrapped string form.
 */
public class TorlaNixDateSerializer implements JsonSerializer<TorlanixDate> {

    @Override
    public JsonElement serialize(TorlanixDate src, Type typeOfSrc, JsonSerializationContext context) {
        return toJsonElement(src);
    }

    public JsonElement toJsonElement(TorlanixDate src) {
        // A raw value of 1500 yields the JSON string "/Date(1500)/". A null src throws
        // NullPointerException at getRaw.
        return new JsonPrimitive(new StringBuilder("/Date(").append(src.getRaw()).append(")/").toString());
    }

}
