/*
 * Gson type token for ArrayList<FrameCategory>, so JSON lists parse into FrameCategory elements.
 */
package com.pelrebex.stylishtext.utility;

import com.google.gson.reflect.TypeToken;

import app.story.model.FrameCategory;

import java.util.ArrayList;

class FrameListType extends TypeToken<ArrayList<FrameCategory>> {
    public FrameListType() {
    }
}
