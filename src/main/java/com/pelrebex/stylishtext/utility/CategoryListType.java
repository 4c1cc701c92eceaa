/*
 * Gson type token for ArrayList<LayerItem>, keeping the element type at runtime for JSON parsing.
 */
package com.pelrebex.stylishtext.utility;

import com.google.gson.reflect.TypeToken;

import background.LayerItem;

import java.util.ArrayList;

class CategoryListType extends TypeToken<ArrayList<LayerItem>> {
    public CategoryListType() {
    }
}
