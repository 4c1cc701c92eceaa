package app.json;

import com.google.gson.TypeAdapter;

/**
 * Type adapter backed by another type adapter.
 */
@SuppressWarnings("rawtypes")
public abstract class DelegatingTypeAdapter extends TypeAdapter {

  /**
   * Returns the type adapter this adapter delegates to.
   */
  public abstract TypeAdapter delegate();
}
