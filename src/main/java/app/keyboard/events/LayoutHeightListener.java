/*
 * A one-shot global layout listener whose mode picks the screen to resize: 0 a custom theme
 * activity, 1 the keyboard service, and anything else a theme activity. On the first layout pass
 * it unregisters itself, reads the measured height of that screen's keyboard view, and gives
 * several other views full width and that height plus extraHeight. target must be the type its
 * mode expects, or the cast throws a ClassCastException. In mode 1, two icons instead get the
 * keyboard height plus 59dp.
 */
package app.keyboard.events;

import app.ui.binding.KeyboardBinding;
import app.ui.binding.KeyboardMainBinding;
import app.ui.binding.KeyboardPreviewBinding2;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.StylishKeyboard;
import com.pelrebex.stylishtext.keyboard.ThemeActivity;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the onGlobalLayout branch and is fixed when the listener is built.
     */
    private final int mode;
    public final ContextWrapper target;
    /**
     * Pixels added to the measured height for most of the resized views. Mode 1's two icons use a
     * fixed 59dp instead.
     */
    public final int extraHeight;

    public LayoutHeightListener(ContextWrapper contextWrapper, int extraHeight, int mode) {
        this.mode = mode;
        this.target = contextWrapper;
        this.extraHeight = extraHeight;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int extraHeight = this.extraHeight;
        ContextWrapper contextWrapper = this.target;
        switch (this.mode) {
            case 0:
                CustomThemeActivity customThemeActivity = (CustomThemeActivity) contextWrapper;
                // The listener removes itself first so the work runs once. Setting layout params
                // requests another layout, so staying registered would repeat this on every pass.
                customThemeActivity.getBinding().keyboardPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = customThemeActivity.getBinding().keyboardPreview.getMeasuredHeight();
                KeyboardBinding binding = customThemeActivity.getBinding();
                // -1 is MATCH_PARENT width. Each new RelativeLayout.LayoutParams replaces the
                // view's old params, so any rules or margins it had are dropped.
                binding.emojiButton.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight + extraHeight));
                KeyboardBinding binding2 = customThemeActivity.getBinding();
                binding2.closeButton.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight + extraHeight));
                KeyboardBinding binding3 = customThemeActivity.getBinding();
                binding3.gifPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight + extraHeight));
                break;
            case 1:
                StylishKeyboard stylishKeyboard = (StylishKeyboard) contextWrapper;
                stylishKeyboard.getBinding().keyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight2 = stylishKeyboard.getBinding().keyboardView.getMeasuredHeight();
                KeyboardMainBinding binding4 = stylishKeyboard.getBinding();
                binding4.headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight2 + extraHeight));
                KeyboardMainBinding binding5 = stylishKeyboard.getBinding();
                binding5.tipPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight2 + extraHeight));
                KeyboardMainBinding binding6 = stylishKeyboard.getBinding();
                binding6.bottomBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight2 + extraHeight));
                KeyboardMainBinding binding7 = stylishKeyboard.getBinding();
                binding7.emojiPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight2 + extraHeight));
                Context context = stylishKeyboard.getContext();
                // Keyboard height plus a 59dp bar above it
                KeyboardMainBinding binding8 = stylishKeyboard.getBinding();
                // densityDpi / 160 converts dp to pixels. At 480 dpi that is 3 × 59 = 177, so a
                // keyboard measured at 600 px gives 777; the int cast drops any fraction.
                binding8.actionIcon.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) (context.getResources().getDisplayMetrics().densityDpi / 160f * 59.0f + measuredHeight2)));
                KeyboardMainBinding binding9 = stylishKeyboard.getBinding();
                binding9.emojiIcon.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) (context.getResources().getDisplayMetrics().densityDpi / 160f * 59.0f + measuredHeight2)));
                KeyboardMainBinding binding10 = stylishKeyboard.getBinding();
                binding10.searchPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight2 + extraHeight));
                break;
            default:
                // Every mode other than 0 and 1 ends up here.
                ThemeActivity themeActivity = (ThemeActivity) contextWrapper;
                themeActivity.getBinding().keyboardPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight3 = themeActivity.getBinding().keyboardPreview.getMeasuredHeight();
                KeyboardPreviewBinding2 binding11 = themeActivity.getBinding();
                binding11.imageLeft.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight3 + extraHeight));
                KeyboardPreviewBinding2 binding12 = themeActivity.getBinding();
                binding12.imageRight.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight3 + extraHeight));
                KeyboardPreviewBinding2 binding13 = themeActivity.getBinding();
                binding13.rowSecond.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight3 + extraHeight));
                KeyboardPreviewBinding2 binding14 = themeActivity.getBinding();
                binding14.rowFirst.setLayoutParams(new RelativeLayout.LayoutParams(-1, measuredHeight3 + extraHeight));
                break;
        }
    }
}
