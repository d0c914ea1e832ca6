/*
 * Converts DiscountType to and from its integer code. write emits toInt() or JSON null. read
 * passes a number through DiscountType.from and returns null for JSON null or any other token; it
 * skips that other token so the reader stays aligned for the next field.
 */
package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.promotion.model.DiscountType;

import java.io.IOException;

public class ConditionDiscountTypeEnumAdapter extends TypeAdapter<DiscountType> {

    @Override
    public void write(JsonWriter out, DiscountType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toInt());
        }
    }

    @Override
    public DiscountType read(JsonReader reader) throws IOException {
        DiscountType enumValue = null;
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
        } else if (token == JsonToken.NUMBER) {
            // The cast truncates toward zero, so a JSON value of 2.9 is looked up as code 2.
            enumValue = DiscountType.from((int) reader.nextDouble());
        } else {
            reader.skipValue();
        }
        return enumValue;
    }

}
