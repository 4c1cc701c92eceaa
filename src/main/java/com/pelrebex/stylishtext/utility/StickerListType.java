/*
 * Gson type token for ArrayList<FrameCategory>, the same element type FrameListType captures.
 */
package com.pelrebex.stylishtext.utility;

import com.google.gson.reflect.TypeToken;

import app.story.model.FrameCategory;

import java.util.ArrayList;

class StickerListType extends TypeToken<ArrayList<FrameCategory>> {
    public StickerListType() {
    }
}
