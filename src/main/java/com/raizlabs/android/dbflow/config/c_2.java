package com.raizlabs.android.dbflow.config;

/**
 * A small holder of three values, b, c and d, that the build reused for several roles (not
 * DBFlow's). The keyboard theme screen keeps its three ObservableBoolean view states in it.
 */
public final class c_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public c_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
