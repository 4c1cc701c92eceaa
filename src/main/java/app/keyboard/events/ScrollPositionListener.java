/*
 * A page-change callback for the keyboard's pagers that smooth-scrolls the matching recycler to
 * each selected page. In mode 0, it first marks the position as selected in the style list adapter
 * before scrolling the font recycler. Any other mode posts a KeyboardTask with code 4 to the main
 * looper, then scrolls the emoji recycler.
 */
package app.keyboard.events;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui3.StyleListAdapter;

import com.pelrebex.stylishtext.keyboard.StylishKeyboard;

public final class ScrollPositionListener extends ViewPager2.OnPageChangeCallback {
    private final int mode;
    public final StylishKeyboard keyboard;

    public ScrollPositionListener(StylishKeyboard stylishKeyboard, int mode) {
        this.mode = mode;
        this.keyboard = stylishKeyboard;
    }

    @Override
    public final void onPageSelected(int position) {
        StylishKeyboard stylishKeyboard = this.keyboard;
        switch (this.mode) {
            case 0:
                StyleListAdapter adapter = stylishKeyboard.getStyleListAdapter();
                // The adapter only redraws when the selection actually changes. A null adapter is
                // skipped, but the scroll below still runs.
                if (adapter != null && adapter.selectedPosition != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                AppUtils.smoothScrollTo((LinearLayoutManager) stylishKeyboard.getBinding().fontRecycler.getLayoutManager(), stylishKeyboard.getBinding().fontRecycler, position);
                break;
            default:
                // Posting to the main looper makes the task run on a later pass of the message
                // loop, after this callback returns, rather than inline.
                new Handler(Looper.getMainLooper()).post(new KeyboardTask(stylishKeyboard, position, 4));
                AppUtils.smoothScrollTo((LinearLayoutManager) stylishKeyboard.getBinding().emojiRecycler.getLayoutManager(), stylishKeyboard.getBinding().emojiRecycler, position);
                break;
        }
    }
}
