/*
 * An ImageView subclass that stores, beside its image, the state of a background choice: pattern
 * and bar-color flags, a color, pattern ids and names, and tool and sub-tool positions. Every
 * field has a plain setter, and all but the two flags have a getter. The fields are also public,
 * so callers can bypass these methods.
 */
package com.pelrebex.stylishtext.highlights.view.backgroundImage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BackgroundImage extends ImageView {
    public boolean pattern = false;
    public boolean barColor = false;
    /**
     * Stays white until setColor is called.
     */
    public int color = Color.WHITE;
    public int patternCategoryId = 0;
    public int patternId = -1;
    public int toolPos = -1;
    public int subToolPos = -1;
    /**
     * Both names start as empty strings rather than null.
     */
    public String patternCategoryName = "", patternName = "";

    /**
     * Only the two-argument constructor exists, which is the form the layout inflater calls for
     * views declared in XML.
     */
    public BackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);

    }

    public void setPattern(boolean pattern) {
        this.pattern = pattern;


    }

    public void setBarColor(boolean barColor) {
        this.barColor = barColor;

    }


    public void setColor(int color) {
        this.color = color;


    }


    public void setPatternCategoryId(int patternCategoryId) {
        this.patternCategoryId = patternCategoryId;
    }

    public void setPatternId(int patternId) {
        this.patternId = patternId;
    }

    public void setToolPos(int toolPos) {
        this.toolPos = toolPos;
    }

    public void setSubToolPos(int subToolPos) {
        this.subToolPos = subToolPos;
    }

    /**
     * No null check is made, so a null set here comes back from getPatternCategoryName.
     */
    public void setPatternCategoryName(String patternCategoryName) {
        this.patternCategoryName = patternCategoryName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public int getColor() {
        return color;
    }



    public int getPatternCategoryId() {
        return patternCategoryId;
    }

    public int getPatternId() {
        return patternId;
    }

    public int getToolPos() {
        return toolPos;
    }

    public int getSubToolPos() {
        return subToolPos;
    }

    public String getPatternCategoryName() {
        return patternCategoryName;
    }

    public String getPatternName() {
        return patternName;
    }
}
