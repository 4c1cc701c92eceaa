package com.pelrebex.stylishtext.fragments;

import com.google.gson.reflect.TypeToken;
import model.StatusItem;

import java.util.ArrayList;

// Captures the generic list type for JSON deserialization
class FontListTypeToken extends TypeToken<ArrayList<StatusItem>> {
    /**
     * The list type is fixed here so callers need no type argument.
     */
    public FontListTypeToken() {
        super();
    }
}
