/*
 * Parses a JSON rollout assignment into a RolloutAssignment. The class also holds a shared
 * JsonMapper, registered for this class and RolloutAssignment and built once at class load.
 */
package app.rollout;

import org.json.JSONException;
import org.json.JSONObject;

import app.encoding.MapperBuilder;
import app.support.JsonMapper;

public abstract class RolloutParser {

  public static final JsonMapper mapper;

  static {
    MapperBuilder builder = new MapperBuilder();
    builder.add(RolloutParser.class, TypeAdapter.INSTANCE);
    builder.add(RolloutAssignment.class, TypeAdapter.INSTANCE);
    mapper = new JsonMapper(builder, 9);
  }

  /**
   * Each field is read with a strict getter, so a missing key or malformed JSON throws
   * JSONException rather than giving a partial result.
   */
  public static RolloutAssignment fromJson(String json) throws JSONException {
    JSONObject obj = new JSONObject(json);

    String rId = obj.getString("rolloutId");
    String pk = obj.getString("parameterKey");

    String pv = obj.getString("parameterValue");
    // Limit pv to 256 characters
    if (pv.length() > 256) {
      pv = pv.substring(0, 256);
    }

    String vId = obj.getString("variantId");
    long tV = obj.getLong("templateVersion");
    return new RolloutAssignment(rId, pk, pv, vId, tV);
  }
}
