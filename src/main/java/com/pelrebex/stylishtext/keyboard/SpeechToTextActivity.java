/*
 * Launches the platform speech recognizer with a language picked from an intent extra, the saved
 * keyboard language, or the device locale, and registers a ThemeResultCallback on the activity's
 * BetterActivityResult helper before launching. If any Exception or Error is thrown while
 * launching, it shows an error toast, broadcasts "refreshKeyboard" with an empty "speechToText"
 * extra, and finishes. onDestroy sets AdFlags.speechActivityClosed.
 */
package com.pelrebex.stylishtext.keyboard;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


import app.keyboard.events.BetterActivityResult;
import com.pelrebex.stylishtext.R;

import app.keyboard.events.BaseActivity;
import app.keyboard.events.AppUtils;

import java.util.Locale;

import callbacks.ThemeResultCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelrebex.stylishtext.utility.AdFlags;

public final class SpeechToTextActivity extends BaseActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        Locale locale;
        super.onCreate(bundle);
        // Locale order: the isEnglishOnly extra forces "en"; otherwise a saved keyboard language
        // is paired with the device country; otherwise the device language is used if it is one of
        // twelve codes, else "en".
        selectLocale:
        {
            if (getIntent().getBooleanExtra("isEnglishOnly", false)) {
                locale = new Locale("en");
            } else if (getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getBoolean("isKeyboardLanguageChanged", false)) {
                String string = getActivity().getSharedPreferences("StylishText", Context.MODE_PRIVATE).getString("whichLanguageKeyboard", "en");
                Intrinsics.checkNotNull(string);
                boolean firstEvent = AppUtils.isFirstEvent;
                String country = AppUtils.getCurrentLocale(getActivity()).getCountry();
                // Only getLanguage() of this locale reaches the intent, so the country added here
                // does not change the request.
                locale = new Locale(string, country);
            } else {
                boolean firstEvent = AppUtils.isFirstEvent;
                String language = AppUtils.getCurrentLocale(getActivity()).getLanguage();
                // A matching case leaves the labelled block, skipping the English fallback; a null
                // language, "en" or any unlisted code such as "ja" falls through and gets "en".
                if (language != null) {
                    switch (language) {
                        case "ar":
                            locale = new Locale("ar");
                            break selectLocale;
                        case "de":
                            locale = new Locale("de");
                            break selectLocale;
                        case "es":
                            locale = new Locale("es");
                            break selectLocale;
                        case "fa":
                            locale = new Locale("fa");
                            break selectLocale;
                        case "fr":
                            locale = new Locale("fr");
                            break selectLocale;
                        case "hi":
                            locale = new Locale("hi");
                            break selectLocale;
                        case "in":
                            locale = new Locale("in");
                            break selectLocale;
                        case "it":
                            locale = new Locale("it");
                            break selectLocale;
                        case "ms":
                            locale = new Locale("ms");
                            break selectLocale;
                        case "pt":
                            locale = new Locale("pt");
                            break selectLocale;
                        case "ru":
                            locale = new Locale("ru");
                            break selectLocale;
                        case "tr":
                            locale = new Locale("tr");
                            break selectLocale;
                        default:
                            break;
                    }
                }
                // languages without speech support fall back to English
                locale = new Locale("en");
            }
        }
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // Only the bare language code is sent, for example "pt" for Portuguese.
        intent.putExtra("android.speech.extra.LANGUAGE", locale.getLanguage());
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speak_now));
        try {
            // If the inherited helper is unset, the thrown exception is a RuntimeException, so it
            // is caught below and takes the toast, broadcast and finish path.
            BetterActivityResult resultHelper = this.betterActivityResult;
            if (resultHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("betterActivityResult");
                throw null;
            }
            resultHelper.c = new ThemeResultCallback(this, 14);
            // Runs only after the ThemeResultCallback assignment above.
            resultHelper.b.launch(intent);
        } catch (Exception e) {
            // Toast duration 0 is LENGTH_SHORT; the broadcast goes only through
            // LocalBroadcastManager, with action refreshKeyboard and an empty speechToText extra.
            Toast.makeText(getActivity(), (int) R.string.error_message, 0).show();
            Intent intent2 = new Intent();
            intent2.setAction("refreshKeyboard");
            intent2.putExtra("speechToText", "");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent2);
            finish();
        } catch (Error e) {
            Toast.makeText(getActivity(), (int) R.string.error_message, 0).show();
            Intent intent3 = new Intent();
            intent3.setAction("refreshKeyboard");
            intent3.putExtra("speechToText", "");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent3);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static flag is set on every destroy, whether recognition launched or failed.
        AdFlags.speechActivityClosed = true;
    }
}
