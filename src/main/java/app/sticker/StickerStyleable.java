/*
 * Holds one constant table of five int attribute identifiers.
 */
package app.sticker;

public abstract class StickerStyleable {

  public static final int[] attrs = new int[]{
      2130968734,
      2130968735,
      2130968771,
      2130969817,
      2130969823,
  };
}
