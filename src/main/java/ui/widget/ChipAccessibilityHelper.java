/*
 * Exposes a chip to accessibility services as up to two virtual views, the chip body and its close
 * icon. collectVirtualViewIds decides which ids exist, and populateVirtualNode fills the node for
 * one id. Only the close icon node gets a description, its own bounds, a click action and the
 * chip's enabled state; every other id gets an empty description and the Chip.w bounds.
 */
package ui.widget;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touchhelper.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    // Virtual view 0 is the chip body, 1 the close icon when it is shown and clickable.
    @Override // touchhelper.VirtualViewHelper
    public final void collectVirtualViewIds(ArrayList arrayList) {
        boolean hasCloseIcon = false;
        // Id 0 is always listed; id 1 is added only when all three checks below pass.
        arrayList.add(0);
        Rect rect = Chip.w;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipStateDrawable drawable = chip.e;
            if (drawable != null && drawable.closeIconVisible) {
                hasCloseIcon = true;
            }
            if (hasCloseIcon && chip.h_2 != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // touchhelper.VirtualViewHelper
    public final void populateVirtualNode(int i, NodeInfo node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Every id other than 1, id 0 included, takes this branch.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.w);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            boolean isEmpty = TextUtils.isEmpty(text);
            // An empty chip text is replaced by an empty string so the format argument is never
            // null.
            CharSequence str = "";
            if (!isEmpty) {
                str = text;
            }
            // The formatted label is trimmed, which removes the gap left when the chip text is
            // empty.
            accessibilityNodeInfo.setContentDescription(context.getString(2131951841, str).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        // Only the close icon node advertises a click action.
        node.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
