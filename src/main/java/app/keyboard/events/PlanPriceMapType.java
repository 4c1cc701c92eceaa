/*
 * Gson type token for a string-keyed map of string-to-string maps, used when deserializing.
 */
package app.keyboard.events;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class PlanPriceMapType extends TypeToken<HashMap<String, HashMap<String, String>>> {
}
