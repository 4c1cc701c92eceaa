/*
 * Creates a SerializerTypeAdapter for any requested type whose class can be assigned to rawType.
 * It passes along whichever serializer kinds the constructor accepted. The constructor always sets
 * typeToken to null and matchExactType to false, so create always reduces to the isAssignableFrom
 * check.
 */
package app.json;

import com.giphy.sdk.core.models.json.DateSerializer;

import f6.E_2;
import f6.F_2;
import f6.n_2;
import f6.r_2;

import h6.d_2;

import m6.a_2;

/**
 * Factory that matches a type and its subtypes and creates a {@link SerializerTypeAdapter} for
 * them.
 */
@SuppressWarnings("rawtypes")
public final class DateTypeAdapterFactory implements F_2 {

  public final a_2 typeToken;
  public final Class rawType;
  public final boolean matchExactType;
  public final DateSerializer dateSerializer;
  public final r_2 jsonSerializer;

  public DateTypeAdapterFactory(Class rawType, Object serializer) {
    // A serializer that is both kinds fills both fields, and one that is neither leaves both null.
    // d_2.b receives whether at least one was found.
    this.dateSerializer = serializer instanceof DateSerializer ? (DateSerializer) serializer : null;
    this.jsonSerializer = serializer instanceof r_2 ? (r_2) serializer : null;

    d_2.b(dateSerializer != null || jsonSerializer != null);
    this.typeToken = null;
    this.matchExactType = false;
    this.rawType = rawType;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final E_2 create(n_2 gson, a_2 type) {
    // With typeToken null, a subclass of rawType matches as well as rawType itself.
    boolean matches =
        typeToken != null
            ? typeToken.equals(type) || (matchExactType && typeToken.b == type.a)
            : rawType.isAssignableFrom(type.a);
    // A new adapter is created on every matching call, and any non-matching type gets null.
    return matches ? new SerializerTypeAdapter(dateSerializer, jsonSerializer, gson, type, this, true) : null;
  }
}
