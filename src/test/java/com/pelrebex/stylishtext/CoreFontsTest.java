/*
 * Robolectric tests that drive HomeActivity the way a user does. Text is typed into the style
 * list, and each row's font name and preview are read back. The Fraktur lock is followed from the
 * unlock dialog, through the rewarded-ad callbacks, to the stored unlock time and the lifetime
 * membership flag. The package-level helpers start Home, reach the "StylishText" preferences and
 * the clipboard, and idle the main looper for 900 ms so that posted work runs and the tap debounce
 * passes. EditorTest reuses these helpers.
 */
package com.pelrebex.stylishtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.FullScreenAdCallback;
import app.events.RewardAdListener;

import com.pelrebex.stylishtext.utility.AdFlags;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shipped fonts style typed text, and the pro-font lock rule. */
@RunWith(RobolectricTestRunner.class)
public class CoreFontsTest {
    /**
     * One day in milliseconds (86,400,000), used to push the stored unlock time 14 or 16 days into
     * the past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void resetClickTime() {
        // lastClickTime is static and so outlives each test. Zeroing it keeps a test's first tap
        // from being debounced against an earlier test's tap.
        AdFlags.lastClickTime = 0;
    }

    @After
    public void resetLocale() {
        // Locale.setDefault is process-wide, so a language change in one test would otherwise
        // carry into the next.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void nonEnglishUserSeesTypedTextInShippedLetterAndMarkFonts() {
        // Written before Home starts, so that Home's setup already reads German as the chosen
        // language.
        prefs().edit().putBoolean("isLanguageChanged", true).putString("whichLanguage", "de").apply();
        HomeActivity home = startHome();
        home.styleListFragment.inputText.setText("ab c");
        idle();
        RecyclerView list = home.styleListFragment.recyclerView;
        // The German setup lists eight fonts. Row 6 shows how Underline works: U+0332 follows each
        // letter but not the space, so "ab c" becomes a, mark, b, mark, space, c, mark.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Bold", text(row(list, 0), R.id.txtFontName));
        assertEquals("𝐚𝐛 𝐜", text(row(list, 0), R.id.txtPreview));
        assertEquals("Underline", text(row(list, 6), R.id.txtFontName));
        assertEquals("a\u0332b\u0332 c\u0332", text(row(list, 6), R.id.txtPreview));
    }

    @Test
    public void proFontIsLockedUntilRewardedUnlockForFifteenDays() {
        HomeActivity home = startHome();
        home.styleListFragment.inputText.setText("ab");
        idle();
        RecyclerView list = home.styleListFragment.recyclerView;
        assertEquals("Fraktur", text(row(list, 3), R.id.txtFontName));
        // Row 3 (Fraktur) carries the premium badge and row 0 (Bold) does not, so the lock is
        // decided per font.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.imgPremium).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgPremium).getVisibility());

        // A non-member's copy opens the unlock dialog instead; the video button finds no ad.
        click(row(list, 3).findViewById(R.id.imgCopy));
        // The locked font's copy button opens the unlock dialog, and the clipboard stays empty.
        assertTrue(home.unlockDialog.isShowing());
        assertNull(clipboard().getPrimaryClip());
        click(home.unlockDialog.findViewById(R.id.btn_watch_video));
        // No ad is loaded under Robolectric, so the video button only shows the loading toast.
        assertEquals(home.getString(R.string.rewarded_ad_loading), ShadowToast.getTextOfLatestToast());

        // The rewarded ad (played by the test as the ad SDK would) is watched to the end.
        new RewardAdListener(home).onUserEarnedReward(null);
        // The reward callback runs before the dismissal, the same order the ad SDK uses. Only
        // after both are there the unlock flag and the time-string preference to check.
        new FullScreenAdCallback(home, 0).onAdDismissedFullScreenContent();
        idle();
        assertTrue(prefs().getBoolean("FrakturUnlocked", false));
        long unlockedAt = Long.parseLong(prefs().getString("FrakturUnlockedTime", "0"));
        // The stored time is a millisecond string set close to the moment of unlocking; a minute
        // of slack allows for test time.
        assertTrue(Math.abs(System.currentTimeMillis() - unlockedAt) < 60_000);
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.imgPremium).getVisibility());
        click(row(list, 3).findViewById(R.id.imgCopy));
        assertEquals("𝔞𝔟", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // Unlocked 14 days ago falls inside the fifteen days, so the badge is gone. At 16 days the
        // unlock has expired and the badge returns.
        assertEquals(View.GONE, premiumAfter(home, unlockedAt - 14 * DAY));
        assertEquals(View.VISIBLE, premiumAfter(home, unlockedAt - 16 * DAY));
        // A confirmed purchase (written as the billing code writes it) opens it again.
        prefs().edit().putBoolean("isLifetimeMembership", true).apply();
        // With isLifetimeMembership set, the font opens even though its 16-day-old unlock has
        // expired.
        assertEquals(View.GONE, premiumAfter(home, unlockedAt - 16 * DAY));
    }

    private static int premiumAfter(HomeActivity home, long unlockTime) {
        prefs().edit().putString("FrakturUnlockedTime", "" + unlockTime).apply();
        // Rebinding makes the adapter read the changed preference again. Without it the row would
        // keep its old badge.
        home.styleListFragment.adapter.notifyDataSetChanged();
        idle();
        return row(home.styleListFragment.recyclerView, 3).findViewById(R.id.imgPremium).getVisibility();
    }

    static HomeActivity startHome() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and lists exist.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("StylishText", Context.MODE_PRIVATE);
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Runs what is due and moves the clock past the app's 400-800 ms tap debounce. */
    static void idle() {
        // 900 ms is past the top of the 400-800 ms debounce window, so the next tap always counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    static void click(View view) {
        // Idling before the click lets pending layout finish and clears the debounce. Idling after
        // it runs what the click posts.
        idle();
        assertTrue(view.performClick());
        idle();
    }

    static View row(RecyclerView list, int position) {
        // Only laid-out rows have a view holder. Scrolling first keeps
        // findViewHolderForAdapterPosition from returning null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
