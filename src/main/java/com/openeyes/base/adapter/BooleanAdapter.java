package com.openeyes.base.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON boolean that the server may also send as a number (non-zero is true) or as a
 * string ("true"/"1"); writes a plain boolean.
 */
public class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                return in.nextDouble() != 0;
            case STRING:
                String s = in.nextString().trim();
                return "true".equalsIgnoreCase(s) || "1".equals(s);
            default:
                in.skipValue();
                return null;
        }
    }
}
