/*
 * Gives the keyboard binding's views role-based names through Kotlin extension getters, plus two
 * helpers that hand the binding its data. Each getter reads the binding field on every access and
 * stores nothing, so it returns whatever view the binding holds at that moment. Two pairs of names
 * resolve to one field each (closeIcon and sortIcon), so code using both names of a pair works on
 * a single view.
 */
package com.pelrebex.stylishtext.keyboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.H_2
import app.ui.binding.KeyboardMainBinding
import app.ui.binding.LiveVisibilityBindingImpl
import viewmodel.KeyboardViewModel

/*
 * StylishKeyboard names the views of its layout binding by their role; the binding class
 * (stylish_keyboard_layout) carries other names. These map the one onto the other.
 */
val KeyboardMainBinding.layoutMain: View get() = root
val KeyboardMainBinding.layoutTop: View get() = topCard
/**
 * Typed as ImageView so callers can set images without a cast; this compiles only while actionIcon
 * is an ImageView or a subtype of it.
 */
val KeyboardMainBinding.imgBackground: ImageView get() = actionIcon
val KeyboardMainBinding.viewOverlay: View get() = emojiIcon
val KeyboardMainBinding.imgProBadge: View get() = leftFrame

// font strip and suggestion bar
val KeyboardMainBinding.recyclerFonts get() = symbolRecycler
val KeyboardMainBinding.btnFontAction: ImageView get() = clearIcon
val KeyboardMainBinding.layoutClipboardPanel: ViewGroup get() = styleListLayout
val KeyboardMainBinding.recyclerClipboard get() = historyRecycler

// composing preview (hi/ar/fa)
val KeyboardMainBinding.tvComposing get() = footerText

// emoji panel: symbol pages and text art
val KeyboardMainBinding.layoutSettings: ViewGroup get() = helpPanel
/**
 * Like recyclerFonts, this has no declared type, so it takes the type of the binding field it
 * returns.
 */
val KeyboardMainBinding.recyclerSettings get() = fontRecycler
val KeyboardMainBinding.pagerSettings get() = colorPager
val KeyboardMainBinding.btnCloseSettings: ImageView get() = closeIcon
val KeyboardMainBinding.btnDelete: ImageView get() = micIcon
val KeyboardMainBinding.layoutBritenixPanel: ViewGroup get() = tabLayout
val KeyboardMainBinding.recyclerBritenixGroups get() = emojiRecycler
val KeyboardMainBinding.pagerBritenix get() = fontPager
/**
 * Same view as btnCloseSettings: both return closeIcon, so a click listener set through one
 * replaces the listener set through the other.
 */
val KeyboardMainBinding.btnCloseBritenix: ImageView get() = closeIcon
val KeyboardMainBinding.btnDeleteBritenix: ImageView get() = undoIcon

// -3 key panel
val KeyboardMainBinding.layoutClipboard: ViewGroup get() = searchPanel
val KeyboardMainBinding.imgClipboardIcon: ImageView get() = pasteIcon
val KeyboardMainBinding.bgSearchBox: View get() = colorListLayout

// GIF panel
val KeyboardMainBinding.layoutGif: View get() = sortIcon
val KeyboardMainBinding.layoutGifPanel: ViewGroup get() = fontListLayout
val KeyboardMainBinding.recyclerGif get() = styleRecycler
val KeyboardMainBinding.gifSearchView get() = giphyGrid
val KeyboardMainBinding.editSearch get() = inputField
val KeyboardMainBinding.btnSearchGo: ImageView get() = searchButton
val KeyboardMainBinding.btnGifSearch: ImageView get() = backButton
val KeyboardMainBinding.bgGifSearch: View get() = gifPanel
val KeyboardMainBinding.imgSearchHint: ImageView get() = gifIcon
val KeyboardMainBinding.btnCloseGif: ImageView get() = redoIcon

// toolbar icons
val KeyboardMainBinding.imgBritenixIcon: ImageView get() = copyIcon
val KeyboardMainBinding.imgSettingsIcon: ImageView get() = settingsIcon
/**
 * Same view as layoutGif: both return sortIcon, so an image set through this name is what
 * layoutGif shows too.
 */
val KeyboardMainBinding.imgFontIcon: ImageView get() = sortIcon

// review banner
val KeyboardMainBinding.tvTitle get() = titleText
val KeyboardMainBinding.tvSubtitle get() = subtitleText
val KeyboardMainBinding.tvDescription get() = hintText
val KeyboardMainBinding.tvAction get() = counterText
val KeyboardMainBinding.tvHint get() = errorText
val KeyboardMainBinding.tvFooter get() = statusText

// loading state of the GIF panel
val KeyboardMainBinding.stateView: LiveVisibilityBindingImpl get() = keyboardState

fun LiveVisibilityBindingImpl.bindState(state: H_2) = setLiveData(state)

/**
 * The model is assigned to stateHolder before invalidateAll runs, so the invalidation happens with
 * the new model already in place.
 */
fun KeyboardMainBinding.setViewModel(model: KeyboardViewModel) {
    stateHolder = model
    invalidateAll()
}
