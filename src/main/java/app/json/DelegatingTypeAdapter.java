package app.json;

import f6.E_2;

/**
 * Type adapter backed by another type adapter.
 */
@SuppressWarnings("rawtypes")
public abstract class DelegatingTypeAdapter extends E_2 {

  /**
   * Returns the type adapter this adapter delegates to.
   */
  public abstract E_2 delegate();
}
