/*
 * Keeps one StatusFragment in a final field and has no behavior.
 */
package com.pelrebex.stylishtext.fragments;

public final class FragmentHolder {
    public final StatusFragment fragment;

    public FragmentHolder(StatusFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
