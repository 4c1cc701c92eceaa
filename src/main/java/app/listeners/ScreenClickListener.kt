/*
 * Routes clicks from many screens through one View.OnClickListener. The type number given at
 * construction picks a branch in onClick, and target is cast inside that branch to the object it
 * expects, so a type paired with the wrong target fails with a cast exception only when clicked.
 * Several branches just forward to the target (finish, back, select, dismiss, collapse, or its own
 * onClick). Others flip data-binding observables, copy staged theme settings from "_1" preference
 * keys to live keys, start a billing flow, or send local "refreshKeyboard" broadcasts. Type 16
 * goes through handleThemeClick, which compares the clicked view with ThemeActivity binding views
 * to pick one of five handlers.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import android.app.Dialog
import app.popup.PopupMessageHolder
import androidx.appcompat.view.menu.MenuBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastHelper
import callbacks.ThemeResultCallback
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.tabs.TabLayout
import app.colors.ui.ColorSettingsAdapter
import app.events.ItemEventDispatcher
import app.events.PrefKeys
import pangle.ads.ListenerDispatcher
import app.keyboard.events.AppUtils
import app.keyboard.events.ThemeSelectionListener
import app.keyboard.events.concatStrings
import app.keyboard.events.getPreferenceString
import com.pelrebex.stylishtext.FeedbackActivity
import com.pelrebex.stylishtext.HomeActivity
import com.pelrebex.stylishtext.MyStyleActivity
import com.pelrebex.stylishtext.R
import com.pelrebex.stylishtext.VideoAdsActivity
import com.pelrebex.stylishtext.fragments.CategoryFragment
import com.pelrebex.stylishtext.getstarted.GetStartedActivity
import com.pelrebex.stylishtext.highlights.StoryPreviewActivity
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity
import com.pelrebex.stylishtext.keyboard.KeyboardSettingActivity
import com.pelrebex.stylishtext.keyboard.KeyboardTextActivity
import com.pelrebex.stylishtext.keyboard.LanguageActivity
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity
import com.pelrebex.stylishtext.keyboard.ThemeActivity
import app.theme.ThemeItem
import com.pelrebex.stylishtext.utility.AdFlags
import com.pelrebex.stylishtext.utility.PreferenceUtils
import com.pelrebex.stylishtext.utility.AppUtils as Utils
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds only the untyped target and the branch number. Nothing is checked or cached at
 * construction, so every cast happens again on each click.
 */
class ScreenClickListener(val target: Any,
                          val type: Int) :
    View.OnClickListener {
    /**
     * v is nullable here. Branches that compare it by identity match no button when it is null,
     * while type 1 casts it and type 14 uses v!!, and both of those throw on null.
     */
    override fun onClick(v: View?) {
        // Dispatch uses type alone; v is looked at only inside branches that have to tell several
        // buttons apart.
        when (type) {
            // Type 0 turns a click during a long press into one of three listener calls, onTap,
            // onDrag or onHover, depending on where the touch started.
            0 -> {

                // target must be a GestureHelper for this type; its StartX and StartY are measured
                // against the long-press geometry it stores.
                val gestureHelper = target as GestureHelper

                // All three must hold. With no listener, no recorded longClickLocation, or
                // longClickStarted false, the click does nothing at all.
                if (gestureHelper.listener != null && gestureHelper.longClickLocation != null && gestureHelper.longClickStarted) {

                    // The tap test measures from the centre of longClickRect, while the drag test
                    // below measures from longClickLocation, so the two radii apply to different
                    // reference points.
                    val mTempRect: Rect = gestureHelper.longClickRect
                    // StartX and StartY are truncated by toInt, so 103.9 counts as 103. The
                    // comparison is <=, so a distance exactly equal to radiusForLongPress still
                    // counts as inside; for example, a distance of 10 with a radius of 10 takes
                    // the tap path.
                    var touchInside: Boolean = GestureHelper.distanceBetween(mTempRect.centerX(), mTempRect.centerY(),
                        gestureHelper.StartX.toInt(), gestureHelper.StartY.toInt()) <= gestureHelper.radiusForLongPress
                    // Indices 0 and 1 of longClickLocation are read as x and y; the same
                    // truncation and inclusive <= apply against radiuToTriggerDrag.
                    val touchDragInside: Boolean =
                        GestureHelper.distanceBetween(gestureHelper.longClickLocation[0],
                            gestureHelper.longClickLocation[1],
                            gestureHelper.StartX.toInt(),
                            gestureHelper.StartY.toInt()) <= gestureHelper.radiuToTriggerDrag
                    // The else-if order sets priority. A start point inside both radii is a tap,
                    // and hover is tried only when both distance tests fail and isHover is set; if
                    // none applies, nothing is called.
                    if (touchInside) {
                        // Clearing longClickStarted before onTap makes every later click fail the
                        // guard above until longClickStarted is set true again.
                        gestureHelper.longClickStarted = false
                        gestureHelper.listener?.onTap(gestureHelper)
                    } else if (touchDragInside) {
                        // The drag path leaves longClickStarted true, so the next click is tested
                        // again against the same rect and location.
                        gestureHelper.listener?.onDrag(gestureHelper)
                    } else if (gestureHelper.isHover) {
                        // Hover clears the flag, notifies the listener, then calls
                        // dispatchTouch(false), in that order.
                        gestureHelper.longClickStarted = false
                        gestureHelper.listener?.onHover()
                        gestureHelper.dispatchTouch(false)
                    }
                }

            }
            //bottom bar
            1 -> {
                // The clicked view itself must be a NavigationBarItemView; its itemData is the
                // menu item behind that bottom bar entry.
                val popupTab = v as NavigationBarItemView
                val item = popupTab.itemData
                // The action runs through the target MenuBuilder using the item taken from the
                // clicked view. item may be null, which the safe call below allows for.
                val presenter = target as MenuBuilder
                // The item is marked checked here only when performItemAction returns false. A true
                // result leaves the check state as it was.
                if (!presenter.performItemAction(item, 0)) item?.isChecked = true
            }

            //feedback activity
            2 -> {
                val feedbackActivity = target as FeedbackActivity
                // Only finish is called; nothing is saved or sent first.
                feedbackActivity.finish()
            }

            //my style activity
            3 -> {
                val myStyleActivity = target as MyStyleActivity
                myStyleActivity.onBackPressed()
            }
            // Types 4, 6 and 9 hand the same click, with the same view, to a target that is itself
            // a View.OnClickListener.
            4->{
                // The ad view's own privacy-icon click handling.
                (target as View.OnClickListener).onClick(v)
            }

            //getstarted activity
            5 -> {
                // target must be GetStartedActivity; its launching intent decides where the user
                // goes next.
                val activity = target as GetStartedActivity
                // isGetStarted is written false before any navigation, so it is cleared on both
                // paths below.
                PreferenceUtils.putBoolean(activity, "isGetStarted", false)
                // With the isFromAbout extra the screen only closes. Without it, HomeActivity is
                // started first, and finish runs afterwards in both cases.
                if (!activity.intent.hasExtra("isFromAbout")) {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                }
                activity.finish()
            }

            6 -> {
                // The date picker's own selector toggle.
                (target as View.OnClickListener).onClick(v)
            }

            //categoryfragment
            7 -> {
                val activity = target as CategoryFragment
                // A click refused by Utils.isClickAllowed changes nothing, so cardButton stays
                // visible and no reload starts.
                if (Utils.isClickAllowed()) {
                    // cardButton is hidden before loadCategories is called, so it is already gone
                    // while the load runs.
                    activity.cardButton.visibility = View.GONE
                    activity.loadCategories()
                }
            }

            //storypreviewactivity
            8 -> {
                val activity = target as StoryPreviewActivity
                activity.onBackPressed()
            }

            9 -> {
                // The font helper's own refresh on click.
                (target as View.OnClickListener).onClick(v)
            }
            // Type 10 serves popup buttons. The clicked button decides which stored Message, if
            // any, is sent, and then a second message always goes to the holder's handler.
            10 -> {
                // The holder supplies three buttons, three optional messages, a handler and the
                // dialog, all read fresh on each click.
                val popupMessageHolder = target as PopupMessageHolder
                val messageToSend: Message?
                val positiveMessage = popupMessageHolder.positiveMessage
                // Each button is matched by identity and counts only when its stored message is
                // non-null, so a positive button with no positive message falls through and yields
                // null. Message.obtain(orig) sends a copy because a Message can be sent only once,
                // which keeps the stored one usable for later clicks.
                messageToSend = if (v === popupMessageHolder.positiveButton && positiveMessage != null) {
                    Message.obtain(positiveMessage)
                } else {
                    val negativeMessage = popupMessageHolder.negativeMessage
                    if (v === popupMessageHolder.negativeButton && negativeMessage != null) {
                        Message.obtain(negativeMessage)
                    } else {
                        val neutralMessage = popupMessageHolder.neutralMessage
                        if (v === popupMessageHolder.neutralButton && neutralMessage != null) {
                            Message.obtain(neutralMessage)
                        } else {
                            null
                        }
                    }
                }
                // With no matching button, messageToSend is null and nothing is sent here.
                messageToSend?.sendToTarget()
                // Sent on every click, after the button message, with what 1 and the dialog as
                // obj; the handler's own code decides what that means.
                popupMessageHolder.handler.obtainMessage(1, popupMessageHolder.dialog).sendToTarget()
            }

            //customthemeactivity
            11 -> {
                // The whole type 11 body is skipped when AppUtils.isDebounced() returns true; the
                // same gate guards types 12, 14, 15 and 16.
                if (!AppUtils.isDebounced()) {
                    val activity = target as CustomThemeActivity
                    // Buttons are told apart by identity against the binding's views; any other
                    // view falls through with no effect.
                    val ui = activity.binding
                    // Tabs keep selectedTab at 1, 2 or 3 with exactly one of the three
                    // isXTabSelected flags true. Tapping the tab that is already selected returns
                    // at once, so the pager is not rebuilt.
                    if (v === ui.firstTab) {
                        val obs = activity.observables
                        if ((obs.isFirstTabSelected as ObservableBoolean).get()) return
                        (activity.observables.selectedTab as ObservableInt).set(1)
                        (activity.observables.isFirstTabSelected as ObservableBoolean).set(true)
                        (activity.observables.isSecondTabSelected as ObservableBoolean).set(false)
                        (activity.observables.isThirdTabSelected as ObservableBoolean).set(false)
                        // Only the first tab delegates its pager to setupViewPager; the second and
                        // third tabs build a ColorSettingsAdapter right here.
                        activity.setupViewPager()
                    } else if (v === ui.secondTab) {
                        val obs = activity.observables
                        if ((obs.isSecondTabSelected as ObservableBoolean).get()) return
                        (activity.observables.selectedTab as ObservableInt).set(2)
                        (activity.observables.isFirstTabSelected as ObservableBoolean).set(false)
                        (activity.observables.isSecondTabSelected as ObservableBoolean).set(true)
                        (activity.observables.isThirdTabSelected as ObservableBoolean).set(false)
                        // The second tab uses ColorSettingsAdapter(0) with offscreenPageLimit 3, a
                        // ThemeSelectionListener with 1 and a ListenerDispatcher with 15. The
                        // third tab's block below differs in each of these values and uses
                        // ItemEventDispatcher instead.
                        val colorSettingsAdapter = ColorSettingsAdapter(0)
                        activity.binding.viewPager.adapter = colorSettingsAdapter
                        activity.binding.viewPager.offscreenPageLimit = 3
                        activity.binding.stylesList.registerOnPageChangeCallback(ThemeSelectionListener(activity, 1))
                        // The adapter's listener is set after the adapter has been attached to
                        // viewPager.
                        colorSettingsAdapter.listener = ListenerDispatcher(activity, 15)
                    } else if (v === ui.thirdTab) {
                        val obs = activity.observables
                        if ((obs.isThirdTabSelected as ObservableBoolean).get()) return
                        (activity.observables.selectedTab as ObservableInt).set(3)
                        (activity.observables.isFirstTabSelected as ObservableBoolean).set(false)
                        (activity.observables.isSecondTabSelected as ObservableBoolean).set(false)
                        (activity.observables.isThirdTabSelected as ObservableBoolean).set(true)
                        val colorSettingsAdapter = ColorSettingsAdapter(1)
                        activity.binding.viewPager.adapter = colorSettingsAdapter
                        activity.binding.viewPager.offscreenPageLimit = 2
                        activity.binding.stylesList.registerOnPageChangeCallback(ThemeSelectionListener(activity, 2))
                        colorSettingsAdapter.listener = ItemEventDispatcher(activity, 14)
                    } else if (v === ui.firstPageButton) {

                        // Page buttons set viewPager.currentItem directly, zero-based.
                        // firstPageButton picks item 0 and fourthPageButton item 3, and both
                        // thirdPageButton and thirdPageAltButton pick item 2.
                        activity.binding.viewPager.currentItem = 0

                    } else if (v === ui.secondPageButton) {
                        activity.binding.viewPager.currentItem = 1

                    } else if (v === ui.thirdPageButton) {
                        activity.binding.viewPager.currentItem = 2

                    } else if (v === ui.thirdPageAltButton) {
                        activity.binding.viewPager.currentItem = 2

                    } else if (v === ui.fourthPageButton) {
                        activity.binding.viewPager.currentItem = 3

                    } else if (v === ui.applyButton) {
                        // Apply marks the live theme as "-1". handleSubmitClick instead copies
                        // themeKey from themeKey_1, and handlePhotoTap compares the live themeKey
                        // with "0", so "-1" reads as a non-default theme there.
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.themeKey,
                            "-1")
                        // PreferenceUtils.putInt takes the value before the key, unlike putString
                        // and putBoolean. The value is read straight from the "StylishText"
                        // preferences file, with fontKeyDefault used when fontKey_1 is missing.
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.fontKey, "_1"),
                                PrefKeys.fontKeyDefault),
                            PrefKeys.fontKey)
                        // Each staged setting under key + "_1" is copied to the live key. When the
                        // staged key is absent, the fallback is written instead; for example, a
                        // missing fontSizeKey_1 stores "0" as fontSizeKey.
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.fontSizeKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.fontSizeKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.fontStyleKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.fontStyleKey, "_1"),
                                "0"))
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.colorKey, "_1"),
                                PrefKeys.colorKeyDefault),
                            PrefKeys.colorKey)
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.spacingKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.spacingKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.outlineKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.outlineKey, "_1"),
                                "0"))
                        // Fallbacks differ per setting: outline colour and shadow opacity fall
                        // back to "255", shadow to "15", language to 1 and showShadow to false.
                        // handlePhotoTap resets the staged keys to these same values.
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.outlineColorKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.outlineColorKey, "_1"),
                                "255"))
                        // Language is copied as an Int with fallback 1, while most other settings
                        // here are strings.
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.languageKey,
                                "_1"),
                                1),
                            PrefKeys.languageKey)
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.shadowKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.shadowKey, "_1"),
                                "15"))
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.shadowColorKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.shadowColorKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.shadowOpacityKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.shadowOpacityKey, "_1"),
                                "255"))
                        // showShadow is the only boolean setting; a missing staged value copies as
                        // false.
                        PreferenceUtils.putBoolean(activity.activity,
                            PrefKeys.showShadowKey,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getBoolean(concatStrings(PrefKeys.showShadowKey,
                                "_1"),
                                false))
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.weightKey, "_1"),
                                PrefKeys.weightKeyDefault),
                            PrefKeys.weightKey)
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.alignKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.alignKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            PrefKeys.alignmentKey,
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.alignmentKey, "_1"),
                                "0"))
                        // This second pass writes the same staged values under key + "_Custom".
                        // They are read again from the "_1" keys rather than from the live keys
                        // just written, so after an apply the live and "_Custom" sets hold equal
                        // values.
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.fontKey, "_1"),
                                PrefKeys.fontKeyDefault),
                            concatStrings(PrefKeys.fontKey, "_Custom"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.fontSizeKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.fontSizeKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.fontStyleKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.fontStyleKey, "_1"),
                                "0"))
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.colorKey, "_1"),
                                PrefKeys.colorKeyDefault),
                            concatStrings(PrefKeys.colorKey, "_Custom"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.spacingKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.spacingKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.outlineKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.outlineKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.outlineColorKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.outlineColorKey, "_1"),
                                "255"))
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.languageKey,
                                "_1"),
                                1),
                            concatStrings(PrefKeys.languageKey, "_Custom"))
                        // Only this copy reads through getString with !! rather than
                        // getPreferenceString; its fallback, "15", matches the live shadow copy
                        // above.
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.shadowKey, "_Custom"),
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE)
                                .getString(concatStrings(PrefKeys.shadowKey, "_1"), "15")!!)
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.shadowColorKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.shadowColorKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.shadowOpacityKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.shadowOpacityKey, "_1"),
                                "255"))
                        PreferenceUtils.putBoolean(activity.activity,
                            concatStrings(PrefKeys.showShadowKey, "_Custom"),
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getBoolean(concatStrings(PrefKeys.showShadowKey,
                                "_1"),
                                false))
                        PreferenceUtils.putInt(activity.activity,
                            activity.activity.getSharedPreferences("StylishText",
                                Context.MODE_PRIVATE).getInt(concatStrings(PrefKeys.weightKey, "_1"),
                                PrefKeys.weightKeyDefault),
                            concatStrings(PrefKeys.weightKey, "_Custom"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.alignKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.alignKey, "_1"),
                                "0"))
                        PreferenceUtils.putString(activity.activity,
                            concatStrings(PrefKeys.alignmentKey, "_Custom"),
                            getPreferenceString(activity.activity,
                                "StylishText",
                                Context.MODE_PRIVATE,
                                concatStrings(PrefKeys.alignmentKey, "_1"),
                                "0"))
                        (activity.observables.hasChanges as ObservableBoolean).set(false)
                        // hasChanges is cleared once all copies are written. The refreshKeyboard
                        // broadcast goes through LocalBroadcastManager, so only receivers
                        // registered in this app process get it.
                        LocalBroadcastHelper.getInstance(activity.activity).sendBroadcast(Intent().setAction("refreshKeyboard"))
                        // RESULT_OK is stored, but the screen is not finished here. In this file
                        // CustomThemeActivity is launched from handleLaunchCustomThemeActivity
                        // with ThemeResultCallback(activity, 15) set as the callback.
                        activity.setResult(Activity.RESULT_OK)
                        // The toast comes last, after the result is set.
                        Toast.makeText(activity.activity,
                            R.string.application_theme_changed,
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }

            //keyboardsettingactivity
            12 -> {
                // Rows are matched by identity against this activity's binding, so views from
                // elsewhere do nothing.
                if (!AppUtils.isDebounced()) {
                    val activity = target as KeyboardSettingActivity
                    // Each option row flips its own switch. Setting isChecked fires the switch's
                    // checked-change listener, if it has one, just as a direct toggle would.
                    if (v === activity.binding.optionOneLayout) {
                        activity.binding.optionOneSwitch.isChecked = !activity.binding.optionOneSwitch.isChecked
                    } else if (v === activity.binding.optionTwoLayout) {
                        activity.binding.optionTwoSwitch.isChecked = !activity.binding.optionTwoSwitch.isChecked
                    } else if (v === activity.binding.optionThreeLayout) {
                        activity.binding.optionThreeSwitch.isChecked = !activity.binding.optionThreeSwitch.isChecked
                    } else if (v === activity.binding.optionFourLayout) {
                        activity.binding.optionFourSwitch.isChecked = !activity.binding.optionFourSwitch.isChecked
                    } else if (v === activity.binding.languageLayout) {
                        // The intent is built with activity.activity as its context but started
                        // through the activity itself.
                        activity.startActivity(Intent(activity.activity, LanguageActivity::class.java))
                    } else if (v === activity.binding.themeLayout) {
                        activity.startActivity(Intent(activity.activity, ThemeActivity::class.java))
                    } else if (v === activity.binding.infoLayout) {
                    } else if (v === activity.binding.manageSubscriptionLayout) {
                        // Any exception while building or starting the view intent, such as
                        // ActivityNotFoundException when nothing can open the store page, ends in
                        // the generic error toast.
                        try {
                            // applicationContext supplies the installed package name that goes
                            // into the store page address.
                            val packageName = activity.applicationContext.packageName
                            // The two %s slots take AdFlags.subscriptionSku and then the app's own
                            // package name, in that order.
                            val url =
                                String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                                    AdFlags.subscriptionSku,
                                    packageName)
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            activity.startActivity(i)
                        } catch (e: Exception) {
                            Toast.makeText(activity.activity,
                                activity.resources.getString(R.string.error),
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            //keyboardtextactivity
            13 -> {
                val activity = target as KeyboardTextActivity
                activity.onBackPressed()
            }

            //languageactivity
            14 -> {

                // Type 14 stores the tapped language, resets the keyboard style and notifies other
                // components through two local broadcasts. The screen gets RESULT_OK but is left
                // open.
                if (!AppUtils.isDebounced()) {
                    val activity = target as LanguageActivity
                    // The clicked view's tag is the stored language value. v must be non-null, and
                    // a null tag is stored as the string "null", because toString on a null Any?
                    // returns that.
                    PreferenceUtils.putString(activity.activity,
                        "whichLanguageKeyboard",
                        v!!.tag.toString())
                    PreferenceUtils.putBoolean(activity.activity, "isKeyboardLanguageChanged", true)
                    // selectCurrentLanguage runs after the new language is stored, so if it reads
                    // whichLanguageKeyboard it sees the choice just made.
                    activity.selectCurrentLanguage()
                    // putInt takes the value first, so 0 is written under
                    // "defaultKeyboardStyleNew".
                    PreferenceUtils.putInt(activity.activity, 0, "defaultKeyboardStyleNew")
                    // refreshKeyboard carries isLanguageChanged true here, unlike the theme paths,
                    // and changeAppLanguage is sent right after it.
                    LocalBroadcastHelper.getInstance(activity.activity).sendBroadcast(Intent().setAction("refreshKeyboard")
                        .putExtra("isLanguageChanged", true))
                    LocalBroadcastHelper.getInstance(activity.activity).sendBroadcast(Intent().setAction(
                        "changeAppLanguage"))
                    // setResult only records RESULT_OK. Because the screen stays open, each
                    // further pick records it again.
                    activity.setResult(Activity.RESULT_OK)

                }
            }

            //newpremiumactivity
            15 -> {
                if (!AppUtils.isDebounced()) {

                    // Every button below is matched by identity against the premium screen's
                    // binding.
                    val activity = target as NewPremiumActivity
                    // Back goes through onBackPressedDispatcher, so enabled back callbacks run
                    // before the activity's default back handling.
                    if (v === activity.binding.backButton) {
                        activity.onBackPressedDispatcher.onBackPressed()
                    } else if (v === activity.binding.monthlyPlanLayout) {
                        // observableState.target true means the monthly plan is selected, which is
                        // how the purchase button reads it. Each plan row writes only when the
                        // value would change.
                        val value = activity.observableState.target as ObservableBoolean
                        if(!(value.get())){
                            value.set(true)
                        }
                    } else if (v === activity.binding.lifetimePlanLayout) {
                        val value = activity.observableState.target as ObservableBoolean
                        if((value.get())){
                            value.set(false)
                        }

                    } else if (v === activity.binding.purchaseButton) {
                        // This outer try catches failures before the product list is reached; both
                        // it and the inner try end in the same toast.
                        try {

                            // isFirstLoad stays false on every path that ends in a toast and
                            // becomes true only just before the billing flow is launched.
                            activity.isFirstLoad = false
                            // The selected plan picks the planDetails entry: true selects
                            // "monthlymembershipbase", while false (the lifetime row) keeps
                            // "premiummembership".
                            var key = "premiummembership"
                            if((activity.observableState.target as ObservableBoolean).get()){
                               key = "monthlymembershipbase"
                            }

                            // A missing or null "baseId" gives null here, and no productId equals
                            // null, so the loop below finds nothing and the toast after it shows.
                            val subscribeProduct =

                                (activity.planDetails[key] as HashMap<*, *>)["baseId"] as String?


                            val items = activity.items
                            // A null or empty items list shows the toast without trying any
                            // product.
                            if (!items.isNullOrEmpty()) {
                                try {
                                    // Entries that are not ProductDetails are skipped. The first
                                    // product whose productId equals subscribeProduct is bought,
                                    // and the rest are not looked at.
                                    for (productDetails in items.filterIsInstance<ProductDetails>()) {
                                        val billingFlowParams: BillingFlowParams
                                        val productType = productDetails.productType
                                        val productId = productDetails.productId
                                        // Each product's id and type are logged before the
                                        // comparison, including products that do not match.
                                        AppUtils.logActivityMessage(activity.activity,
                                            "productDetail.productId = $productId")
                                        AppUtils.logActivityMessage(activity.activity,
                                            "productDetail.productType = $productType")

                                        if (productId == subscribeProduct) {
                                            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                            productParams.setProductDetails(productDetails)
                                            // "inapp" products take an offer token only from
                                            // their one-time offer, when it has one; others need
                                            // the first entry of subscriptionOfferDetails. A null
                                            // list or token throws NullPointerException, and an
                                            // empty list IndexOutOfBoundsException; both are caught
                                            // below and shown as the same toast.
                                            if (productType == "inapp") {
                                                productDetails.oneTimePurchaseOfferDetails?.offerToken
                                                    ?.let { productParams.setOfferToken(it) }
                                            } else {
                                                val offerToken =
                                                    productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                                                        ?: throw NullPointerException()
                                                // An empty offer token throws
                                                // IllegalArgumentException, which the inner catch
                                                // below handles like the other token failures.
                                                if (TextUtils.isEmpty(offerToken)) {
                                                    throw IllegalArgumentException("offerToken can not be empty")
                                                }
                                                productParams.setOfferToken(offerToken)
                                            }
                                            // The flow is built for exactly one product, with the
                                            // offer token chosen above.
                                            val productDetailsParamsList = listOf(productParams.build())
                                            val flowParamsBuilder = BillingFlowParams.newBuilder()
                                            flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
                                            billingFlowParams = flowParamsBuilder.build()
                                            activity.isFirstLoad = true
                                            // Launch the billing flow
                                            activity.billingClient
                                                .launchBillingFlow(
                                                    activity.activity,
                                                    billingFlowParams
                                                )
                                            // Returning skips the toast below, which shows only
                                            // when no product matched.
                                            return
                                        }
                                    }
                                    // Reached when no product matched subscribeProduct, including
                                    // when subscribeProduct is null.
                                    Toast.makeText(
                                        activity.activity,
                                        activity.activity.getString(R.string.string_product_detail_empty),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } catch (e: Exception) {
                                    // Only this inner catch prints the stack trace; the outer
                                    // catch shows the same toast without logging.
                                    e.printStackTrace()
                                    Toast.makeText(
                                        activity.activity,
                                        activity.activity.getString(R.string.string_product_detail_empty),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(activity.activity,
                                    activity.activity.getString(R.string.string_product_detail_empty),
                                    Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // Covers failures outside the inner try, such as a missing planDetails
                            // entry whose null fails the HashMap cast, or a baseId that is not a
                            // String.
                            Toast.makeText(activity.activity,
                                activity.activity.getString(R.string.string_product_detail_empty),
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }

            //themeactivity
            16 -> {
                // Theme screen clicks go through handleThemeClick, which applies its own debounce
                // check.
                handleThemeClick(v)
            }
            //dialog
            17 -> {
                // target is a Dialog, and dismissing it fires its dismiss listener if one is set;
                // the clicked view is not looked at.
                val activity = target as Dialog
                activity.dismiss()


            }
            18 -> {
                val toolBar = target as Toolbar
                // Collapses the expanded action view, if any.
                toolBar.collapseActionView()
            }

            //viewholder
            else -> {
                // Every type value not listed above lands here, so a new type needs its own
                // branch, or it will be cast to TabLayout.Tab.
                val holder = target as TabLayout.Tab
                // Selects the target tab; the clicked view is not looked at.
                holder.select()
            }
        }
    }

    /**
     * Returns at once when AppUtils.isDebounced() is true. Otherwise the clicked view is compared
     * by equals, which for views is identity, against five binding views; any other view, or null,
     * does nothing.
     */
    private fun handleThemeClick(v: View?) {
        if (AppUtils.isDebounced()) return

        // The cast happens before the view comparison, so a wrong target throws even for clicks
        // that would match nothing.
        val activity = target as ThemeActivity

        when (v) {
            // The defaults layout resets the staged settings, and the custom layout opens the
            // editor for a result. Apply copies staged values to live, premium opens the purchase
            // screen, and preview opens VideoAdsActivity with the selected font.
            activity.binding.defaultThemeLayout -> handlePhotoTap(activity)
            activity.binding.customThemeLayout -> handleLaunchCustomThemeActivity(activity)
            activity.binding.applyButton -> handleSubmitClick(activity)
            activity.binding.premiumButton -> handlePremiumClick(activity)
            activity.binding.previewButton -> handleShowPreviewClick(activity)
        }
    }

    /**
     * Resets every staged "_1" setting to its fallback and sets themeKey_1 to "0", then refreshes
     * the UI and recomputes observables.c from the live themeKey. The live keys are untouched
     * until handleSubmitClick copies the staged values over. For example, after a custom apply has
     * stored "-1" as themeKey, c becomes true; after a submit has copied "0", it becomes false.
     */
    private fun handlePhotoTap(activity: ThemeActivity) {
        // Taps are ignored while the theme list has not loaded.
        if (activity.themeNames.isEmpty()) return

        with(activity) {
            PreferenceUtils.putString(this.activity, PrefKeys.themeKey + "_1", "0")
            // Here too putInt takes the value first, so fontKeyDefault, colorKeyDefault and
            // weightKeyDefault are written under the "_1" keys. The "_1" key is built with + on
            // some lines and with concatStrings on others.
            PreferenceUtils.putInt(this.activity, PrefKeys.fontKeyDefault, concatStrings(PrefKeys.fontKey, "_1"))
            PreferenceUtils.putString(this.activity, PrefKeys.fontSizeKey + "_1", "0")
            PreferenceUtils.putString(this.activity, PrefKeys.fontStyleKey + "_1", "0")
            PreferenceUtils.putInt(this.activity, PrefKeys.colorKeyDefault, concatStrings(PrefKeys.colorKey, "_1"))
            PreferenceUtils.putString(this.activity, PrefKeys.spacingKey + "_1", "0")
            PreferenceUtils.putString(this.activity, PrefKeys.outlineKey + "_1", "0")
            PreferenceUtils.putString(this.activity, PrefKeys.outlineColorKey + "_1", "255")
            // Language is staged as the Int 1, matching the fallback used when it is copied to the
            // live key.
            PreferenceUtils.putInt(this.activity, 1, PrefKeys.languageKey + "_1")
            PreferenceUtils.putString(this.activity, PrefKeys.shadowKey + "_1", "15")
            PreferenceUtils.putString(this.activity, PrefKeys.shadowColorKey + "_1", "0")
            PreferenceUtils.putString(this.activity, PrefKeys.shadowOpacityKey + "_1", "255")
            PreferenceUtils.putBoolean(this.activity, PrefKeys.showShadowKey + "_1", false)
            PreferenceUtils.putInt(this.activity, PrefKeys.weightKeyDefault, concatStrings(PrefKeys.weightKey, "_1"))
            PreferenceUtils.putString(this.activity, PrefKeys.alignKey + "_1", "0")
            PreferenceUtils.putString(this.activity, PrefKeys.alignmentKey + "_1", "0")

            // refreshUi runs after all staged writes, so if it reads the "_1" keys it shows the
            // reset values.
            refreshUi()
            (observables.c as ObservableBoolean).set(!this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                .getString(PrefKeys.themeKey, "0")!!
                .equals("0"))
        }
    }

    /**
     * The callback is stored in betterActivityResult.c before the launcher in b is used, so it is
     * in place before CustomThemeActivity can return a result.
     */
    private fun handleLaunchCustomThemeActivity(activity: ThemeActivity) {
        val betterActivityResult = activity.betterActivityResult
        val intent = Intent(activity.activity, CustomThemeActivity::class.java)
        betterActivityResult.c = ThemeResultCallback(activity, 15)
        (betterActivityResult.b as ActivityResultLauncher<Intent>).launch(intent)
    }

    /**
     * Copies the staged "_1" values to the live keys with the same fallbacks as
     * CustomThemeActivity's apply, except that themeKey comes from themeKey_1 and no "_Custom"
     * copies or setResult follow. observables.c is then cleared, the keyboard is told to refresh,
     * and a toast confirms.
     */
    private fun handleSubmitClick(activity: ThemeActivity) {
        with(activity) {
            // themeKey_1 falls back to "0" when absent, the same value handlePhotoTap stages.
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.themeKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.themeKey, "_1"), "0")
            )
            // Int settings are read with getInt straight from "StylishText", falling back to the
            // PrefKeys default constants, and are written with the value before the key.
            PreferenceUtils.putInt(
                this.activity,
                this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getInt(concatStrings(PrefKeys.fontKey, "_1"), PrefKeys.fontKeyDefault),
                PrefKeys.fontKey
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.fontSizeKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.fontSizeKey, "_1"), "0")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.fontStyleKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.fontStyleKey, "_1"), "0")
            )
            PreferenceUtils.putInt(
                this.activity,
                this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getInt(concatStrings(PrefKeys.colorKey, "_1"), PrefKeys.colorKeyDefault),
                PrefKeys.colorKey
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.spacingKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.spacingKey, "_1"), "0")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.outlineKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.outlineKey, "_1"), "0")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.outlineColorKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.outlineColorKey, "_1"), "255")
            )
            PreferenceUtils.putInt(
                this.activity,
                this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getInt(concatStrings(PrefKeys.languageKey, "_1"), 1),
                PrefKeys.languageKey
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.shadowKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.shadowKey, "_1"), "15")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.shadowColorKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.shadowColorKey, "_1"), "0")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.shadowOpacityKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.shadowOpacityKey, "_1"), "255")
            )
            PreferenceUtils.putBoolean(
                this.activity,
                PrefKeys.showShadowKey,
                this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getBoolean(concatStrings(PrefKeys.showShadowKey, "_1"), false)
            )
            PreferenceUtils.putInt(
                this.activity,
                this.activity.getSharedPreferences("StylishText", Context.MODE_PRIVATE)
                    .getInt(concatStrings(PrefKeys.weightKey, "_1"), PrefKeys.weightKeyDefault),
                PrefKeys.weightKey
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.alignKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.alignKey, "_1"), "0")
            )
            PreferenceUtils.putString(
                this.activity,
                PrefKeys.alignmentKey,
                getPreferenceString(this.activity, "StylishText", Context.MODE_PRIVATE, concatStrings(PrefKeys.alignmentKey, "_1"), "0")
            )

            (observables.c as ObservableBoolean).set(false)
            // Same refreshKeyboard action as the custom apply, without the isLanguageChanged
            // extra.
            LocalBroadcastHelper.getInstance(this.activity).sendBroadcast(Intent().setAction("refreshKeyboard"))
            // The toast comes after the broadcast and uses the ThemeActivity's context.
            Toast.makeText(this.activity, R.string.application_theme_changed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePremiumClick(activity: ThemeActivity) {
        // Starts the premium screen with no extras and no result callback.
        activity.startActivity(Intent(activity.activity, NewPremiumActivity::class.java))
    }

    /**
     * selectedIndex must be a valid index into themeNames, and that entry must be a ThemeItem;
     * otherwise the lookup or cast throws before anything starts.
     */
    private fun handleShowPreviewClick(activity: ThemeActivity) {
        val intent = Intent(activity.activity, VideoAdsActivity::class.java).apply {
            // The "currentFontName" extra carries the fontName of the selected ThemeItem, read at
            // click time.
            putExtra("currentFontName", (activity.themeNames[activity.selectedIndex] as ThemeItem).fontName)
            // NEW_TASK and EXCLUDE_FROM_RECENTS are both added, so when the preview gets its own
            // task, that task is kept out of the recent apps list.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        activity.startActivity(intent)
    }

}
