/*
 * Gson type token describing HashMap<String, String>, same as StringMapTypeToken.
 */
package app.live.gift;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeTokenAlt extends TypeToken<HashMap<String, String>> {
}
