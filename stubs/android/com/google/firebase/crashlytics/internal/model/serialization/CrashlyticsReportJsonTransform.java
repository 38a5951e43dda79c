// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform (the artifact's members are not
// callable under these names): reads the parts of a crash report from JSON, each as maps, lists,
// strings, numbers, booleans and nulls.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsReportJsonTransform {
    private CrashlyticsReportJsonTransform() {
    }

    /** Reads one part of a report. */
    public interface ObjectParser<T> {
        T parse(JsonReader reader);
    }

    public static Object b(JsonReader reader) {
        return parseValue(reader);
    }

    public static Object c(JsonReader reader) {
        return parseValue(reader);
    }

    public static Object d(JsonReader reader) {
        return parseValue(reader);
    }

    /** Reads the next value. */
    public static Object parseValue(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new HashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER:
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
