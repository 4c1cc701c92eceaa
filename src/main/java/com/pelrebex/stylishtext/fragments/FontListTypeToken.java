package com.pelrebex.stylishtext.fragments;

import m6.a_2;
import model.StatusItem;

import java.util.ArrayList;

// Captures the generic list type for JSON deserialization
class FontListTypeToken extends a_2<ArrayList<StatusItem>> {
    /**
     * The list type is fixed here so callers need no type argument.
     */
    public FontListTypeToken() {
        super();
    }
}
