/*
 * Assigns relThumb from the root view; the lookup throws if the id is absent or not a
 * RelativeLayout, and unbind does nothing.
 */
package com.pelrebex.stylishtext;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HowtoUseContextMenu_ViewBinding implements Unbinder {
    public HowtoUseContextMenu_ViewBinding(HowtoUseContextMenu target, View source) {
        target.relThumb = Utils.findRequiredViewAsType(source, R.id.relThumb, "field 'relThumb'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
