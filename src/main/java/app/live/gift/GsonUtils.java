/*
 * Holds one shared Gson instance for turning JSON into objects and back, with pretty-printed
 * output and dates written as epoch-millisecond numbers through DateAdapter. fromJson replaces
 * input that is blank or does not start with an object brace with a stub object carrying code -1.
 * Callers then always get an object parsed from an object literal.
 */
package app.live.gift;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

public class GsonUtils {


    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .setDateFormat(DateFormat.LONG)
            .setPrettyPrinting()
            .create();


    /**
     * Text that starts with an array bracket or a bare value is also swapped for the stub; text
     * that starts with a brace but is malformed still reaches Gson and throws.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {

        if (ValidateUtils.isAnyBlank(json)) {
            json = "{\"code\":-1}";
        }
        else if (!json.trim().startsWith("{")) {
            json = "{\"code\":-1}";
        }

        return gson.fromJson(json, classOfT);
    }


    public static String toJson(Object src) {
        return gson.toJson(src);
    }


    /**
     * Reads a JSON number as epoch milliseconds and writes a Date back as one; a non-primitive
     * element makes getAsJsonPrimitive throw.
     */
    static class DateAdapter implements JsonDeserializer, JsonSerializer {
        private DateAdapter() {
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return this.deserializeDate(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return this.serializeDate((Date) src, typeOfSrc, context);
        }

        public JsonElement serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
        }

        public Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }
    }
}
