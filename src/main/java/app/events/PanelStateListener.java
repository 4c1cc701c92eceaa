/*
 * A bottom sheet callback whose mode picks the host activity. Mode 0 serves HomeActivity, fading
 * its dim overlay as the sheet slides. Any other mode serves StoryEditTemplateActivity, swapping
 * its timeline panel and overlay when the sheet opens fully or hides. Each callback casts target,
 * so the mode must match the activity passed in.
 */
package app.events;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PanelStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int mode;
    public final AppCompatActivity target;

    public PanelStateListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        applyVisibility(newState);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        applyAlpha(slideOffset);
    }

    private final void applyStep(float slideOffset) {
    }

    private final void applyOffset(int newState) {
    }

    public final void applyAlpha(float slideOffset) {
        switch (mode) {
            case 0:
                HomeActivity home = (HomeActivity) target;
                // The slide offset runs from -1 when hidden to 0 when collapsed, so adding 1 gives
                // alpha 0 to 1 over that range; an offset of -0.4 gives alpha 0.6.
                home.dimOverlay.setAlpha(slideOffset + 1.0F);
                return;
            default:
                return;
        }
    }

    public final void applyVisibility(int newState) {
        switch (mode) {
            case 0:
                break;
            default: {
                StoryEditTemplateActivity editor = (StoryEditTemplateActivity) target;
                // 3 is STATE_EXPANDED and 5 is STATE_HIDDEN; dragging, settling and collapsed
                // leave both views as they are.
                if (newState != 3) {
                    if (newState != 5) {
                        break;
                    }
                    editor.timelinePanel.setVisibility(0);
                    editor.overlayView.setVisibility(8);
                    break;
                }
                editor.timelinePanel.setVisibility(8);
                editor.overlayView.setVisibility(0);
                break;
            }
        }
    }
}
