/*
 * Handles taps on the keyboard's buttons and panels, and acts on a `StylishKeyboard` through its
 * `binding`, its `viewModel` visibility flags, its fields and its methods. When `mode` is 0, a
 * click is dispatched on the identity of the tapped view. Each branch toggles panel visibility,
 * restyles a panel from stored gradient preferences, launches an activity with
 * `FLAG_ACTIVITY_NEW_TASK`, or updates suggestion and input state. In any other mode, every click
 * is routed to backspace handling.
 */
package app.keyboard.events

import app.events.PrefKeys
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import com.giphy.sdk.ui.Giphy
import com.giphy.sdk.ui.pagination.GPHContent
import com.google.android.material.snackbar.Snackbar
import com.pelrebex.stylishtext.R
import com.pelrebex.stylishtext.VideoAdsActivity
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity
import com.pelrebex.stylishtext.keyboard.StylishKeyboard
import com.pelrebex.stylishtext.utility.AdFlags
import com.pelrebex.stylishtext.utility.PreferenceUtils

/**
 * One instance serves one `mode`, so the same class can be attached as both the general button
 * listener and the backspace listener.
 */
class KeyboardClickListener(@JvmField val keyboard: StylishKeyboard, @JvmField val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Only mode 0 runs the view dispatch and the `AppUtils.isDebounced()` check; every other
        // value goes straight to `keyboard.handleBackspace()` without that check.
        when (mode) {

            0 -> {
                // A click is dropped entirely whenever `isDebounced()` returns true, so none of
                // the branches below run for it.
                if (AppUtils.isDebounced()) return

                // Views are matched by equality against the binding's views, so a tapped view that
                // is not listed here does nothing.
                when (v) {
                    keyboard.binding.settingsButton -> {
                        keyboard.hideKeyboard()
                        val intent = Intent(keyboard.context, KeyboardSettingActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        keyboard.startActivity(intent)
                    }

                    keyboard.binding.emojiButton -> {
                        // All four visibility flags are set together so that only the emoji panel
                        // is shown; the secondary panel is closed as well.
                        keyboard.viewModel.emojiVisible.set(true)
                        keyboard.viewModel.gifVisible.set(false)
                        keyboard.viewModel.keyboardVisible.set(false)
                        keyboard.viewModel.secondaryPanelVisible.set(false)

                        // The pager task is posted only when the list has more than 8 entries, and
                        // any exception from posting it is swallowed so the panel still opens.
                        if (keyboard.britenixList.size > 8) {
                            try {
                                keyboard.binding.fontPager.post(KeyboardActionTask(keyboard, 3))
                            } catch (e: Exception) {
                            }
                        }

                        val position = PreferenceUtils.getInt(keyboard.context, 1, PrefKeys.backgroundTypeKey)
                        val colors = keyboard.context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                            .getString(PrefKeys.gradientColorsKey, "0")
                        val alphaText = keyboard.context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                            .getString(PrefKeys.gradientAlphaKey, "255")
                        val gradientAlpha = alphaText!!.toFloat()
                        // For the plain background type no drawable is built, so `tabLayout` keeps
                        // whatever background it already has.
                        val gradientDrawable = if (position == PrefKeys.plainBackgroundType) {
                            null
                        } else {
                            // The stored gradient colours are comma-separated
                            val gradient = colors!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            Color.parseColor(gradient[0])

                            GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    Color.parseColor(gradient[0]),
                                    Color.parseColor(gradient[1])
                                )
                            ).apply {
                                shape = GradientDrawable.RECTANGLE
                                // The stored alpha is parsed as a float and then truncated, e.g.
                                // "127.9" becomes 127.
                                alpha = gradientAlpha.toInt()
                            }
                        }
                        if (gradientDrawable != null) {
                            keyboard.binding.tabLayout.background = gradientDrawable
                        }
                    }

                    keyboard.binding.emojiCloseButton -> {
                        keyboard.viewModel.emojiVisible.set(false)
                        keyboard.viewModel.keyboardVisible.set(true)
                    }

                    keyboard.binding.gifButton -> {
                        // `gifAdapter` may be null; in that case no tab is preselected and the
                        // list is not scrolled, but the GIF panel still opens.
                        val adapter = keyboard.gifAdapter
                        if (adapter != null) {

                            // A null recents store counts as zero recents, so item 1 is selected
                            // instead of item 0.
                            val hasRecent = (Giphy.recents?.getIds()?.size ?: 0) > 0
                            adapter.selectItem(if (hasRecent) 0 else 1)
                            keyboard.binding.styleRecycler.scrollToPosition(0)
                        }
                        // The search field is emptied on every opening of the GIF panel, so a
                        // query typed earlier does not carry over.
                        keyboard.binding.inputField.editableText.clear()
                        keyboard.viewModel.emojiVisible.set(false)
                        keyboard.viewModel.gifVisible.set(true)
                        keyboard.viewModel.keyboardVisible.set(false)
                        keyboard.viewModel.secondaryPanelVisible.set(false)

                        val position = PreferenceUtils.getInt(keyboard.context, 1, PrefKeys.backgroundTypeKey)
                        val colors = keyboard.context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                            .getString(PrefKeys.gradientColorsKey, "0")
                        val alphaText = keyboard.context.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                            .getString(PrefKeys.gradientAlphaKey, "255")
                        val gradientAlpha = alphaText!!.toFloat()
                        // This repeats the emoji branch's gradient logic, but the result is
                        // applied to `fontListLayout` rather than `tabLayout`.
                        val gradientDrawable = if (position == PrefKeys.plainBackgroundType) {
                            null
                        } else {
                            val gradient = colors!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            Color.parseColor(gradient[0])

                            GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(
                                    Color.parseColor(gradient[0]),
                                    Color.parseColor(gradient[1])
                                )
                            ).apply {
                                shape = GradientDrawable.RECTANGLE
                                alpha = gradientAlpha.toInt()
                            }
                        }
                        if (gradientDrawable != null) {
                            keyboard.binding.fontListLayout.background = gradientDrawable
                        }
                    }

                    // Both the close button and the back button leave the GIF panel and return to
                    // the letter keyboard.
                    keyboard.binding.gifCloseButton, keyboard.binding.gifBackButton -> {
                        keyboard.viewModel.gifVisible.set(false)
                        keyboard.viewModel.keyboardVisible.set(true)
                    }

                    keyboard.binding.inputField -> {
                        keyboard.viewModel.keyboardVisible.set(true)
                        // Suggestions are requested only when the field is empty; both flags are
                        // set before `scheduleSuggestion()` is called, which reads them.
                        if (keyboard.binding.inputField.text.toString().isEmpty()) {
                            keyboard.suggestionResultReady = true
                            keyboard.suggestionRequested = true
                            keyboard.scheduleSuggestion()
                        }
                    }

                    keyboard.binding.searchButton -> {
                        keyboard.viewModel.keyboardVisible.set(false)
                        // Only whitespace counts as empty here, so "  cat " searches for "cat",
                        // while a blank field reselects the current adapter item instead of
                        // searching.
                        if (keyboard.binding.inputField.text.toString().trim().isNotEmpty()) {
                            keyboard.binding.giphyGrid.setContent(
                                GPHContent.searchQuery(keyboard.binding.inputField.text.toString().trim())
                            )
                        } else {
                            keyboard.gifAdapter?.apply {
                                selectItem(selectedPosition)
                            }
                        }
                    }

                    keyboard.binding.commitButton -> {
                        // With no bound input connection the footer text is not committed, but it
                        // is still cleared below and the footer is hidden.
                        if (keyboard.currentInputConnection != null) {
                            keyboard.currentInputConnection.commitText(keyboard.binding.footerText.text.toString(), 1)
                        }
                        keyboard.binding.footerText.setText("")
                        keyboard.viewModel.footerVisible.set(false)
                        // Resetting `currentWord` keeps later typing from continuing the word that
                        // was just committed.
                        keyboard.currentWord = ""
                    }

                    keyboard.binding.secondaryPanelCloseButton -> {
                        keyboard.viewModel.secondaryPanelVisible.set(false)
                        keyboard.viewModel.keyboardVisible.set(true)
                    }

                    keyboard.binding.videoAdButton -> {
                        // The video-ad flag is cleared before the keyboard is hidden and the ad
                        // activity is launched.
                        AdFlags.videoAdActive = false
                        keyboard.hideKeyboard()
                        val position = PreferenceUtils.getInt(keyboard.context, 0, "defaultKeyboardStyleNew")
                        // An out-of-range stored style falls back to the first font, e.g. a stored
                        // 7 with 5 fonts uses index 0, so `fontsList[effectiveIndex]` stays in
                        // bounds for large values.
                        val effectiveIndex = if (position < keyboard.fontsList.size) position else 0
                        val intent = Intent(keyboard.context, VideoAdsActivity::class.java)
                        intent.putExtra("currentFontName", keyboard.fontsList[effectiveIndex].fontName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        keyboard.startActivity(intent)
                    }

                    keyboard.binding.premiumButton -> {
                        keyboard.hideKeyboard()
                        val intent = Intent(keyboard.context, NewPremiumActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        keyboard.startActivity(intent)
                    }

                    keyboard.binding.rateButton, keyboard.binding.reviewDismissButton -> {
                        PreferenceUtils.putBoolean(keyboard.context, "canReview", false)
                        keyboard.viewModel.reviewVisible.set(false)
                        // The style index is read here straight from the "StylishText"
                        // preferences, whereas the video-ad branch reads it through
                        // `PreferenceUtils.getInt`.
                        val position = keyboard.context.getSharedPreferences("StylishText", Context.MODE_PRIVATE).getInt("defaultKeyboardStyleNew", 0)
                        val effectiveIndex = if (position < keyboard.fontsList.size) position else 0
                        keyboard.updateReviewBanner(effectiveIndex)
                        // Both buttons turn off `canReview` and refresh the banner, but only the
                        // rate button opens the store page.
                        if (v == keyboard.binding.rateButton) {
                            try {
                                val webUri = Uri.parse("http://play.google.com/store/apps/details?id=${keyboard.packageName}")
                                val webIntent = Intent("android.intent.action.VIEW", webUri)
                                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                keyboard.startActivity(webIntent)
                            } catch (e: Exception) {
                                // Any failure to start the view intent, such as no app to handle
                                // it, is reported with the `no_internet` message rather than
                                // rethrown.
                                Snackbar.make(keyboard.binding.root, keyboard.getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }

                    keyboard.binding.clearSuggestionButton -> {
                        // Clearing `lastSuggestionInput` before updating with an empty string
                        // resets both the stored input and the shown suggestions.
                        keyboard.lastSuggestionInput = ""
                        keyboard.updateSuggestions("", false)
                    }
                }
            }

            else -> keyboard.handleBackspace()
        }
    }
}
