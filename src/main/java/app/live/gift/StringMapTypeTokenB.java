/*
 * Gson type token for HashMap<String, String>, matching the other string-map tokens.
 */
package app.live.gift;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeTokenB extends TypeToken<HashMap<String, String>> {
}
