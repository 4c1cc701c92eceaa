package app.keyboard.events

import android.view.View
import app.ui.binding.KeyboardMainBinding

/*
 * KeyboardClickListener names the keyboard's buttons by what they do; the layout binding
 * (stylish_keyboard_layout) carries other names. These map the one onto the other.
 */
val KeyboardMainBinding.settingsButton: View get() = settingsIcon
val KeyboardMainBinding.emojiButton: View get() = copyIcon
val KeyboardMainBinding.emojiCloseButton: View get() = closeIcon
val KeyboardMainBinding.gifButton: View get() = sortIcon
val KeyboardMainBinding.gifCloseButton: View get() = redoIcon
val KeyboardMainBinding.gifBackButton: View get() = backButton
val KeyboardMainBinding.commitButton: View get() = sendIcon
val KeyboardMainBinding.secondaryPanelCloseButton: View get() = pasteIcon
val KeyboardMainBinding.videoAdButton: View get() = middleCard
val KeyboardMainBinding.premiumButton: View get() = bottomCard
val KeyboardMainBinding.rateButton: View get() = promoPanel
val KeyboardMainBinding.reviewDismissButton: View get() = infoPanel
val KeyboardMainBinding.clearSuggestionButton: View get() = clearIcon
