/*
 * Receives broadcasts on behalf of one HomeActivity and acts directly on that activity's fields
 * and methods. Beyond null checks it holds no logic of its own. Fragment adapters are redrawn,
 * unlocks are passed to onFontUnlocked, and the keyboard setup path reads a preference before it
 * launches KeyboardTextActivity.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.fragments.StyleListFragment;
import com.pelrebex.stylishtext.keyboard.KeyboardTextActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class HomeBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final HomeActivity activity;

    public HomeBroadcastReceiver(HomeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // kind: 0 refreshes the font lists, 1 applies an unlock, otherwise checks the keyboard setup
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = this.activity;
                // Either fragment or its adapter may not exist yet; each is refreshed on its own
                // when present, so a missing style list does not skip the status grid.
                StyleListFragment styleListFragment = homeActivity.styleListFragment;
                if (styleListFragment != null) {
                    RecyclerView.Adapter adapter = styleListFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                StatusFragment statusFragment = homeActivity.statusFragment;
                if (statusFragment != null) {
                    RecyclerView.Adapter gridAdapter = statusFragment.fontGridAdapter;
                    if (gridAdapter != null) {
                        gridAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                this.activity.onFontUnlocked();
                return;
            default:
                HomeActivity homeActivity2 = this.activity;
                // Nothing happens unless the keyboard setup layout field is set.
                if (homeActivity2.keyboardSetupLayout != null) {
                    String packageName = homeActivity2.getPackageName();
                    for (InputMethodInfo inputMethodInfo : ((InputMethodManager) homeActivity2.getSystemService("input_method")).getEnabledInputMethodList()) {
                        inputMethodInfo.getPackageName().equals(packageName);
                    }
                    // 'fontsKeyboardSet' defaults to false, so the setup layout is left alone
                    // until that preference is true; after that its visibility is changed and the
                    // keyboard text screen may open.
                    if (PreferenceUtils.getBoolean(homeActivity2, "fontsKeyboardSet", false)) {
                        homeActivity2.keyboardSetupLayout.setVisibility(8);
                        // The static isActive flag keeps a second KeyboardTextActivity from being
                        // started while one is marked active.
                        if (!KeyboardTextActivity.isActive) {
                            homeActivity2.startActivity(new Intent(homeActivity2, KeyboardTextActivity.class));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
