/*
 * Gson adapter that stores a ConditionType as its toInt() code and rebuilds it with
 * ConditionType.from. Null goes to JSON null and back. A string, object or array is consumed by
 * skipValue and yields null instead of failing the parse.
 */
package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.promotion.model.ConditionType;

import java.io.IOException;

public class ConditionTypeEnumAdapter extends TypeAdapter<ConditionType> {

    @Override
    public void write(JsonWriter out, ConditionType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toInt());
        }
    }

    @Override
    public ConditionType read(JsonReader reader) throws IOException {
        ConditionType enumValue = null;
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
        } else if (token == JsonToken.NUMBER) {
            // The number is read as a double and then cast, so 3.0 and 3.7 both resolve through
            // ConditionType.from(3).
            enumValue = ConditionType.from((int) reader.nextDouble());
        } else {
            reader.skipValue();
        }
        return enumValue;
    }

}
