/*
 * Gson type token for List<? extends BritenixItem>, so the generic type is kept at runtime.
 */
package app.keyboard.events;

import app.britenix.BritenixItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ThemeSeriesAdapterMarker extends TypeToken<List<? extends BritenixItem>> {
}
