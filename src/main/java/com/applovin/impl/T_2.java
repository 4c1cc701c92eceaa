package com.applovin.impl;

import app.fonts.StylePair;

import java.util.List;

/**
 * The app's own small steps that the build placed in this package (not part of the AppLovin
 * SDK): append one character of the text, add a filled pair and start the next.
 */
public final class T_2 {
    public static String e(StringBuilder sb, int index, String text) {
        sb.append(text.charAt(index));
        return sb.toString();
    }

    public static StylePair l(List<StylePair> list, StylePair pair) {
        list.add(pair);
        return new StylePair();
    }

    public static void q(Object item) {
        throw new IllegalStateException("unexpected item " + item);
    }
}
