/*
 * Handles the buttons of the custom-style editor by action code. Code 0 may show an interstitial
 * ad and then closes the screen, and 1 hides the editor panel and soft keyboard. Codes 2 to 4 add
 * the text typed in affixInput to every entry of the activity's styleList, and any other code
 * removes it again. Only one affix is active at a time. Before a new affix is applied, the
 * previous appliedAffix is stripped from the sides recorded in the static appliedSide, so applying
 * another one replaces the old affix rather than stacking on it.
 */
package app.events;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;


public final class AddMyStyleClickListener implements View.OnClickListener {
    public final int action;
    public final AddMyStyleActivity activity;
    // Sides the current affix was added on: 1 = start, 2 = end, 3 = both.
    private static int appliedSide = 3;

    /**
     * Removes one copy of affix from each side enabled in the side bit mask (bit 1 start, bit 2
     * end), and only where it is actually present. Example: text "*abc*" with affix "*" and side 3
     * gives "abc*" and then "abc". With side 1 it gives "abc*". With side 2 and text "abc" nothing
     * changes.
     */
    private static String stripAffix(String text, String affix, int side) {
        if ((side & 1) != 0 && text.startsWith(affix)) text = text.substring(affix.length());
        if ((side & 2) != 0 && text.endsWith(affix)) text = text.substring(0, text.length() - affix.length());
        return text;
    }

    public AddMyStyleClickListener(AddMyStyleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddMyStyleActivity styleActivity = this.activity;
        int index;
        switch (this.action) {
            case 0:
                boolean isFirstEvent = app.keyboard.events.AppUtils.isFirstEvent;
                // The ad is shown only to users without membership and only when an interstitial
                // is already loaded, and the flag is set before showing it. The screen finishes in
                // every case.
                if (!app.keyboard.events.AppUtils.hasMembership(styleActivity) && app.keyboard.events.AppUtils.isInterstitialLoaded()) {
                    AdFlags.interstitialAdFlag = true;
                    app.keyboard.events.AppUtils.showInterstitialAd(styleActivity);
                }
                styleActivity.finish();
                return;
            case 1:
                if (AppUtils.isClickAllowed()) {

                    // Hides the editor panel, then closes the soft keyboard using the window token
                    // of affixInput; any failure there is only printed.
                    styleActivity.editorLayout.setVisibility(8);
                    View view1 = styleActivity.affixInput;
                    if (view1 != null) {
                        try {
                            InputMethodManager imm = (InputMethodManager) styleActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 2:
                if (AppUtils.isClickAllowed()) {
                    // A blank or whitespace-only affix is rejected: a toast is shown, focus
                    // returns to the input, and styleList is left as it was.
                    if (styleActivity.affixInput.getText().toString().trim().equals("")) {
                        Toast.makeText(styleActivity, styleActivity.getResources().getString(R.string.add_my_style_affix_empty), 0).show();
                        styleActivity.affixInput.requestFocus();
                        return;
                    }

                    // strip the previously applied affix before applying the new one
                    if (!styleActivity.appliedAffix.equals("")) {
                        // appliedSide still holds the side of the old affix here, so this strip
                        // must run before appliedSide is overwritten below.
                        for (index = 0; index < styleActivity.styleList.size(); ++index) {
                            styleActivity.styleList.set(index, stripAffix((String) styleActivity.styleList.get(index), styleActivity.appliedAffix, appliedSide));
                        }
                    }

                    // The stored affix is trimmed, so surrounding spaces typed by the user never
                    // reach the styles.
                    styleActivity.appliedAffix = styleActivity.affixInput.getText().toString().trim();
                    // For language "ar" or "fa" the affix goes to the end (side 2), otherwise to
                    // the start (side 1), matching the loop below. Example: in English, affix "*"
                    // turns entry "abc" into "*abc" and sets appliedSide to 1.
                    appliedSide = styleActivity.getResources().getConfiguration().locale.getLanguage().equals("ar") || styleActivity.getResources().getConfiguration().locale.getLanguage().equals("fa") ? 2 : 1;

                    for (index = 0; index < styleActivity.styleList.size(); ++index) {
                        if (!styleActivity.getResources().getConfiguration().locale.getLanguage().equals("ar") && !styleActivity.getResources().getConfiguration().locale.getLanguage().equals("fa")) {
                            styleActivity.styleList.set(index, styleActivity.appliedAffix + styleActivity.styleList.get(index));
                        } else {
                            styleActivity.styleList.set(index, styleActivity.styleList.get(index) + styleActivity.appliedAffix);
                        }

                        // The adapter is notified once per entry inside the loop; with an empty
                        // list it is not notified at all.
                        styleActivity.styleAdapter.notifyDataSetChanged();
                    }
                }
                return;
            case 3:
                if (AppUtils.isClickAllowed()) {
                    if (styleActivity.affixInput.getText().toString().trim().equals("")) {
                        Toast.makeText(styleActivity, styleActivity.getResources().getString(R.string.add_my_style_affix_empty), 0).show();
                        styleActivity.affixInput.requestFocus();
                        return;
                    }

                    // Same strip step as the previous button, using the side recorded by whichever
                    // button applied the old affix.
                    if (!styleActivity.appliedAffix.equals("")) {
                        for (index = 0; index < styleActivity.styleList.size(); ++index) {
                            styleActivity.styleList.set(index, stripAffix((String) styleActivity.styleList.get(index), styleActivity.appliedAffix, appliedSide));
                        }
                    }

                    styleActivity.appliedAffix = styleActivity.affixInput.getText().toString().trim();
                    // Mirror of the previous button: the affix goes to the end, except for "ar" or
                    // "fa", where it goes to the start. Example: after "*abc" with side 1,
                    // applying "#" in English strips the entry to "abc", then gives "abc#" with
                    // appliedSide 2.
                    appliedSide = styleActivity.getResources().getConfiguration().locale.getLanguage().equals("ar") || styleActivity.getResources().getConfiguration().locale.getLanguage().equals("fa") ? 1 : 2;

                    for (index = 0; index < styleActivity.styleList.size(); ++index) {
                        if (!styleActivity.getResources().getConfiguration().locale.getLanguage().equals("ar") && !styleActivity.getResources().getConfiguration().locale.getLanguage().equals("fa")) {
                            styleActivity.styleList.set(index, styleActivity.styleList.get(index) + styleActivity.appliedAffix);
                        } else {
                            styleActivity.styleList.set(index, styleActivity.appliedAffix + styleActivity.styleList.get(index));
                        }

                        styleActivity.styleAdapter.notifyDataSetChanged();
                    }
                }
                return;
            case 4:
                if (AppUtils.isClickAllowed()) {
                    if (styleActivity.affixInput.getText().toString().trim().equals("")) {
                        Toast.makeText(styleActivity, styleActivity.getResources().getString(R.string.add_my_style_affix_empty), 0).show();
                        styleActivity.affixInput.requestFocus();
                        return;
                    }

                    if (!styleActivity.appliedAffix.equals("")) {
                        for (index = 0; index < styleActivity.styleList.size(); ++index) {
                            styleActivity.styleList.set(index, stripAffix((String) styleActivity.styleList.get(index), styleActivity.appliedAffix, appliedSide));
                        }
                    }

                    styleActivity.appliedAffix = styleActivity.affixInput.getText().toString().trim();
                    // Side 3 makes the next strip remove the affix from both ends. Example: affix
                    // "~" turns entry "abc" into "~abc~", whatever the UI language.
                    appliedSide = 3;

                    for (index = 0; index < styleActivity.styleList.size(); ++index) {
                        styleActivity.styleList.set(index, styleActivity.appliedAffix + styleActivity.styleList.get(index) + styleActivity.appliedAffix);
                        styleActivity.styleAdapter.notifyDataSetChanged();
                    }
                }
                return;
            default:
                if (AppUtils.isClickAllowed()) {
                    // Removes the current affix from every entry and clears both appliedAffix and
                    // the input. appliedSide is left unchanged, and the strip is skipped next time
                    // while appliedAffix is empty.
                    if (!styleActivity.appliedAffix.equals("")) {
                        for (index = 0; index < styleActivity.styleList.size(); ++index) {
                            styleActivity.styleList.set(index, stripAffix((String) styleActivity.styleList.get(index), styleActivity.appliedAffix, appliedSide));
                        }
                    }

                    styleActivity.appliedAffix = "";
                    styleActivity.affixInput.setText("");
                    // Notified once here, even when the list is empty or nothing was stripped.
                    styleActivity.styleAdapter.notifyDataSetChanged();
                }
        }
    }
}
