/*
 * Gson type token for reading JSON objects as HashMap<String, Object>.
 */
package app.live.gift;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
