/*
 * Handles several buttons of FontListFragment with one listener class, where the action number
 * given at construction picks the behaviour. Action 0 toggles the activity's bottom panel, and
 * action 1 opens ProcessTextActivity with the trimmed input and logs an analytics event. Both go
 * through the AppUtils.isClickAllowed gate. Action 2 opens the same screen without the gate or the
 * log, and any other value hides the bottom panel.
 */
package com.pelrebex.stylishtext.fragments;

import android.content.Intent;
import android.view.View;

import com.pelrebex.stylishtext.ProcessTextActivity;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class FragmentClickListener implements View.OnClickListener {
    public final FontListFragment fragmentsFontList;
    public final int action;

    public FragmentClickListener(FontListFragment fragmentsFontList, int action) {
        this.action = action;
        this.fragmentsFontList = fragmentsFontList;
    }

    public final void onClick(View v) {
        // For actions 0 and 1, a click refused by isClickAllowed reaches break and does nothing.
        switch (action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    fragmentsFontList.activity.toggleBottomPanel();
                    return;
                }
                break;
            case 1:
                if (AppUtils.isClickAllowed()) {
                    FontListFragment fragmentsFontList = this.fragmentsFontList;
                    String input = fragmentsFontList.textInput.getText().toString().trim();
                    Intent intent = new Intent(fragmentsFontList.activity, ProcessTextActivity.class);
                    intent.putExtra("selectedText", input);
                    // Request code 101 is how the fragment's onActivityResult recognises the
                    // result coming back from ProcessTextActivity.
                    fragmentsFontList.startActivityForResult(intent, 101);
                    // The event is logged only after the activity has been launched, and only on
                    // the gated path.
                    AppUtils.logSelectContentEvent("imgSelect", "arts_select_font");
                    return;
                }
                break;
            case 2:
                FontListFragment fragmentsFontList = this.fragmentsFontList;
                String input = fragmentsFontList.textInput.getText().toString().trim();
                Intent intent = new Intent(fragmentsFontList.activity, ProcessTextActivity.class);
                intent.putExtra("selectedText", input);
                fragmentsFontList.startActivityForResult(intent, 101);
                return;
            default:
                this.fragmentsFontList.activity.hideBottomPanel();
                return;
        }
    }
}
