/*
 * Holds two public static int tables for use elsewhere. The entries are fixed constants, and each
 * entry's position in its array is what an index into it refers to, so reordering or inserting
 * entries changes every later index.
 */
package app.events;

public abstract class AttrIds {

    public static final int[] styleAttrIds = new int[] {
            16842948,
            16842964,
            2130968809,
            2130969158,
            2130969662,
            2130969732,
            2130969844,
            2130969898,
            2130969899,
    };

    public static final int[] viewAttrIds = new int[] {
            2130969305,
            2130969306,
            2130969307,
            2130969648,
            2130969649,
            2130969709,
            2130969710,
            2130969712,
            2130969713,
            2130969715,
            2130969716,
            2130969717,
            2130969718,
            2130969720,
            2130969721,
            2130969722,
            2130969723,
            2130969724,
            2130969733,
            2130969739,
    };

}
