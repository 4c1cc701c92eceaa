/*
 * Holds a fixed reference to a StyleListFragment for the font list adapter.
 */
package com.pelrebex.stylishtext.fragments;

public final class FragmentRef {
    public final StyleListFragment fragment;

    public FragmentRef(StyleListFragment fragment) {
        this.fragment = fragment;
    }
}
