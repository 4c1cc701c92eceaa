/*
 * Restyles text one character at a time as it is typed, or refreshes a preview when the text
 * changes. In the restyling types the three callbacks work in sequence. beforeTextChanged records
 * the text length and the cursor position, and onTextChanged raises a pending flag.
 * afterTextChanged, when that flag is up, swaps the character at the recorded position for the
 * font's styled form and puts the cursor after it. While it rewrites the field, the watcher
 * detaches itself and sets a busy flag, so its own setText does not start a second rewrite.
 */
package app.events;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelrebex.stylishtext.DetailActivity;
import com.pelrebex.stylishtext.fragments.FontListFragment;
import com.pelrebex.stylishtext.fragments.StatusFragment;
import com.pelrebex.stylishtext.fragments.StyleListFragment;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

import app.fonts.FontsData;
import app.keyboard.events.CommonUtils;
import com.pelrebex.stylishtext.R;

/**
 * One watcher class for several screens; watcherType decides what listener is cast to. Types 0 and
 * 2 restyle typed characters, types 1 and 3 refresh a preview.
 */
public final class FieldTextWatcher implements TextWatcher {
    /**
     * Chooses both the cast target and the behaviour: types 1 and 3 act only in onTextChanged, and
     * values above 3 do nothing in any callback.
     */
    public final int watcherType;
    /**
     * Cast according to watcherType to DetailActivity, StatusFragment, FontListFragment or
     * StyleListFragment; a mismatched listener throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener listener;

    public FieldTextWatcher(View.OnCreateContextMenuListener listener, int watcherType) {
        this.watcherType = watcherType;
        this.listener = listener;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.watcherType) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.listener;
                try {
                    // Nothing happens unless onTextChanged has set isReviewPending since the last
                    // run. The flag is cleared first, so the next edit must raise it again.
                    if (detailActivity.isReviewPending) {
                        detailActivity.isReviewPending = false;
                        // isPrefixMode is true while this watcher is rewriting the field; an edit
                        // that arrives then only records the cursor position.
                        if (detailActivity.isPrefixMode) {
                            detailActivity.colorIndex = detailActivity.previewEditText.getSelectionStart();
                            return;
                        }
                        detailActivity.isPrefixMode = true;
                        detailActivity.previewEditText.removeTextChangedListener(this);
                        // Replace the single character just typed with its styled form
                        if (detailActivity.colorIndex < editable.toString().length() && editable.toString().length() - detailActivity.fontIndex <= 1) {
                            String str = "" + ((Object) editable.charAt(detailActivity.colorIndex));
                            // Without a font chosen on this screen, the shared current font is
                            // used and kept. If that is also null, the busy flag is reset and the
                            // method returns.
                            if (detailActivity.selectedFont == null) {
                                FontsData fontsData = AdFlags.currentFont;
                                if (fontsData == null) {
                                    detailActivity.isPrefixMode = false;
                                    return;
                                }
                                detailActivity.selectedFont = fontsData;
                            }
                            List asList = Arrays.asList(AdFlags.specialCharacters);
                            // The typed character's index in the shared special-character list
                            // picks the styled glyph from charactersArray. optString returns an
                            // empty string when that index has no entry.
                            int indexOf = asList.indexOf(str);
                            String str2 = "";
                            boolean z = true;
                            if (indexOf >= 0) {
                                StringBuilder sb = new StringBuilder();
                                // Fonts with languageSupport wrap the original character in prefix
                                // and postfix instead of mapping it: prefix "[" and postfix "]"
                                // turn "a" into "[a]".
                                if (detailActivity.selectedFont.languageSupport) {
                                    String str3 = detailActivity.selectedFont.prefix;
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(str3);
                                    sb2.append(str);
                                    sb2.append(detailActivity.selectedFont.postfix);
                                    str2 = sb2.toString();
                                } else {
                                    sb.append(str2);
                                    sb.append(detailActivity.selectedFont.charactersArray.optString(indexOf));
                                    str2 = sb.toString();
                                }
                            } else {
                                z = false;
                            }
                            // Characters that are not in the list are kept unchanged.
                            if (!z) {
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append(str2);
                                sb3.append(str);
                                str2 = sb3.toString();
                            }
                            // The field text is rebuilt with the single character at colorIndex
                            // replaced by the styled string. Replacing position 2 with a
                            // two-character glyph puts the cursor at 4.
                            if (detailActivity.fontIndex <= editable.toString().length()) {
                                StringBuilder sb4 = new StringBuilder();
                                sb4.append(detailActivity.previewEditText.getText().toString());
                                sb4.deleteCharAt(detailActivity.colorIndex);
                                sb4.insert(detailActivity.colorIndex, str2);
                                detailActivity.previewEditText.setText(sb4.toString());
                                detailActivity.previewEditText.setSelection(detailActivity.colorIndex + str2.length());
                            }
                            // The watcher is re-attached and the busy flag cleared only now, so
                            // the setText above does not start another rewrite.
                            detailActivity.previewEditText.addTextChangedListener(this);
                            detailActivity.isPrefixMode = false;
                            return;
                        }
                        // When the check fails, only the cursor position is updated for the next
                        // edit.
                        detailActivity.colorIndex = detailActivity.previewEditText.getSelectionStart();
                        detailActivity.previewEditText.addTextChangedListener(this);
                        detailActivity.isPrefixMode = false;
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1: break;
            case 2:
                // Same scheme as type 0, on the status screen's input. isBioRefreshed is the
                // pending flag, isLoading the busy flag, retryCount the previous length and
                // pendingCount the cursor index. The fragment's defaultFont is used, with no
                // fallback.
                StatusFragment statusFragment = (StatusFragment) this.listener;
                if (statusFragment.isBioRefreshed) {
                    statusFragment.isBioRefreshed = false;
                    if (statusFragment.isLoading) {
                        statusFragment.pendingCount = statusFragment.inputText.getSelectionStart();
                        return;
                    }
                    statusFragment.isLoading = true;
                    statusFragment.inputText.removeTextChangedListener(this);
                    if (statusFragment.pendingCount < editable.toString().length() && editable.toString().length() - statusFragment.retryCount <= 1) {
                        char charAt = editable.charAt(statusFragment.pendingCount);
                        String str4 = "" + charAt;
                        int indexOf2 = Arrays.asList(AdFlags.specialCharacters).indexOf("" + charAt);
                        String str5 = "";
                        boolean z2 = true;
                        if (indexOf2 >= 0) {
                            StringBuilder sb5 = new StringBuilder();
                            if (statusFragment.defaultFont.languageSupport) {
                                String str6 = statusFragment.defaultFont.prefix;
                                StringBuilder sb6 = new StringBuilder();
                                sb6.append(str6);
                                sb6.append(str4);
                                sb6.append(statusFragment.defaultFont.postfix);
                                str5 = sb6.toString();
                            } else {
                                sb5.append(str5);
                                sb5.append(statusFragment.defaultFont.charactersArray.optString(indexOf2));
                                str5 = sb5.toString();
                            }
                        } else {
                            z2 = false;
                        }
                        if (!z2) {
                            str5 = CommonUtils.concatStrings(str5, str4);
                        }
                        if (statusFragment.retryCount <= editable.toString().length()) {
                            StringBuilder sb7 = new StringBuilder();
                            sb7.append(statusFragment.inputText.getText().toString());
                            sb7.deleteCharAt(statusFragment.pendingCount);
                            sb7.insert(statusFragment.pendingCount, str5);
                            statusFragment.inputText.setText(sb7.toString());
                            statusFragment.inputText.setSelection(statusFragment.pendingCount + str5.length());
                        }
                        statusFragment.inputText.addTextChangedListener(this);
                        statusFragment.isLoading = false;
                        return;
                    }
                    statusFragment.pendingCount = statusFragment.inputText.getSelectionStart();
                    statusFragment.inputText.addTextChangedListener(this);
                    statusFragment.isLoading = false;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.watcherType) {
            case 0:
                DetailActivity detailActivity = (DetailActivity) this.listener;
                detailActivity.getClass();
                // Records the length before the edit and the cursor position where the new
                // character will go; afterTextChanged checks the new text against both.
                detailActivity.fontIndex = charSequence.length();
                detailActivity.colorIndex = detailActivity.previewEditText.getSelectionStart();
                charSequence.toString();
                return;
            case 1: break;
            case 2:
                StatusFragment statusFragment = (StatusFragment) this.listener;
                statusFragment.getClass();
                statusFragment.retryCount = charSequence.length();
                statusFragment.pendingCount = statusFragment.inputText.getSelectionStart();
                charSequence.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.watcherType) {
            case 0:
                ((DetailActivity) this.listener).isReviewPending = true;
                return;
            case 1:
                FontListFragment fontListFragment = (FontListFragment) this.listener;
                // Blank input falls back to the app name, so the font list still previews some
                // text; the input is trimmed first.
                if (fontListFragment.textInput.getText().toString().trim().equals("")) {
                    fontListFragment.fontAdapter.text = fontListFragment.activity.getResources().getString(R.string.app_name);
                } else {
                    fontListFragment.fontAdapter.text = fontListFragment.textInput.getText().toString().trim();
                }
                fontListFragment.fontAdapter.notifyDataSetChanged();
                return;
            case 2:
                ((StatusFragment) this.listener).isBioRefreshed = true;
                return;
            case 3:
                StyleListFragment styleListFragment = (StyleListFragment) this.listener;
                if (styleListFragment.inputText.getText().toString().trim().equals("")) {
                    // Type 3 stores the text in the "stylishText" preference instead of on the
                    // adapter, then refreshes the adapter. Blank input again falls back to the app
                    // name.
                    PreferenceUtils.putString(styleListFragment.activity, "stylishText", styleListFragment.activity.getResources().getString(R.string.app_name));
                } else {
                    PreferenceUtils.putString(styleListFragment.activity, "stylishText", styleListFragment.inputText.getText().toString().trim());
                }
                styleListFragment.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
