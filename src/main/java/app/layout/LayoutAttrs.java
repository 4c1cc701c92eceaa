/*
 * Holds two constant int tables of layout attribute identifiers: one of seventeen entries and one
 * of a single entry. Both are public static, so other code can read them directly.
 */
package app.layout;

public abstract class LayoutAttrs {

	public static final int[] layoutAttrIds =
            new int[] {
                    16843017,
                    2130968687,
                    2130968995,
                    2130968996,
                    2130968997,
                    2130968998,
                    2130968999,
                    2130969218,
                    2130969793,
                    2130969794,
                    2130969795,
                    2130969796,
                    2130969797,
                    2130969798,
                    2130969799,
                    2130969800,
                    2130969801
            };
	/**
	 * Single-entry table, so 0 is its only valid index.
	 */
	public static final int[] gravityAttrIds = new int[] {2130969426};

}
