/*
 * Builds a screen with four parts: a sample bio text drawn in a chosen font, a shuffled list of
 * bio entries from a cached server response, a font grid, and symbol and style pagers, with clicks
 * wired through ActionClickListener ids. refreshBioText reads the cached bio JSON, shows it
 * through showBioList when present, and requests a fresh copy unless the cache is under three days
 * old; it then restyles the preview. onActivityResult restyles the preview when the font picker
 * returns. popupDialog.listener points at this fragment only between onResume and onPause, and
 * keyboard height reports resize keyboardPanel.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.AppHelpers;
import app.events.FieldTextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.impl.T_2;
import com.google.android.material.tabs.TabLayout;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.BioListAdapter;
import com.pelrebex.stylishtext.adapter.StyleListAdapter;
import com.pelrebex.stylishtext.adapter.SymbolPagerAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.CommonUtils;
import androidx.appcompat.app.AlertDialog;
import json.JsonMapper;
import keyboard.KeyboardHeightListener;
import keyboard.KeyboardPopup;
import app.fonts.FontsData;
import app.settings.SettingsProvider;
import app.solver.QueryTypes;
import strings.StringConcat;
import app.support.CompatHelper;
import app.support.DefaultCallbacks;
import com.google.android.material.tabs.TabLayoutMediator;
import touch.TouchListener;
import com.google.gson.reflect.TypeToken;
import app.ui2.StyleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class StatusFragment extends Fragment
		implements KeyboardHeightListener {

	//region Declarations
	public RelativeLayout rootLayout;
	public LinearLayout topBar, sideBar, bottomBar, fontBar;
	public LinearLayout keyboardShownPanel, keyboardHiddenPanel;
	public LinearLayout keyboardPanel;
	public View emptyView, loadingView;
	public int retryCount = 0;

	// Status
	public long statusId;
	public HomeActivity activity;
	public ProgressBar loadingBar;
	public LinearLayout cardButton;
	public LinearLayout retryLayout;

	// Preview
	public TextView previewText;

	// Bio
	public RecyclerView bioList;
	public BioListAdapter bioAdapter;
	public final ArrayList bioItems = new ArrayList<>();
	public int pendingCount = 0;
	public boolean isLoading = false;
	public boolean isBioRefreshed = false;
	public String lastStatusText = "";

	// Font
	public RecyclerView fontGrid;
	public StyleAdapter fontGridAdapter;
	public final ArrayList<FontsData> fontItems = new ArrayList<>();

	// Keyboard
	public FontsData selectedFont, defaultFont;
	/**
	 * Last non-positive height reported to onKeyboardHeightChanged; each later positive report
	 * subtracts it before sizing keyboardPanel.
	 */
	public int keyboardHeightPx = 0;
	/**
	 * When true, a non-positive height report leaves keyboardPanel and both keyboard bars
	 * unchanged.
	 */
	public boolean keyboardVisible = false;
	public AlertDialog pendingRequest = null;

	// Input
	public EditText inputText;
	public TextView titleText, subtitleText;

	// Footer
	public int selectedIndex = 0;
	public SymbolPagerAdapter statusPagerAdapter;
	public StyleListAdapter fontPagerAdapter;
	public LinearLayout footerLayout;
	public TabLayout statusTabs, categoryTabs;
	public ViewPager2 statusPager, categoryPager;

	// Others
	public ImageView deleteButton, saveButton, searchButton;
	public ImageView copyButton, shareButton, refreshButton, fontButton;

	public KeyboardPopup popupDialog;

	public boolean needsRefresh = false;

	//endregion

	//region Overrides - Lifecycle
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_status_keyboard, container, false);
		activity = (HomeActivity) getActivity();
		previewText = view.findViewById(R.id.previewText);

		loadingBar = view.findViewById(R.id.loading);
		TextView retryText = view.findViewById(R.id.retryText);
		cardButton = view.findViewById(R.id.cardButton);
		retryLayout = view.findViewById(R.id.retryButton);
		ImageView backButton = view.findViewById(R.id.backButton);
		ImageView closeButton = view.findViewById(R.id.closeButton);
		bioList = view.findViewById(R.id.listView);
		previewText.setText(activity.getResources().getString(R.string.txt_bio_sample_text));

		backButton.setOnClickListener(new ActionClickListener(this, 5));
		closeButton.setOnClickListener(new ActionClickListener(this, 9));

		previewText.setOnClickListener(new ActionClickListener(this, 11));
		// statusId must be set before refreshBioText, which sends it in the getStatus request;
		// refreshBioText also needs previewText, loadingBar and bioList, already looked up above.
		statusId = 18;

		// Handle sync/display
		refreshBioText();

		retryLayout.setOnClickListener(new ActionClickListener(this, 12));

		topBar = view.findViewById(R.id.topBar);
		sideBar = view.findViewById(R.id.sideBar);
		bottomBar = view.findViewById(R.id.bottomBar);
		fontBar = view.findViewById(R.id.fontBar);
		keyboardShownPanel = view.findViewById(R.id.keyboardBarShown);
		keyboardHiddenPanel = view.findViewById(R.id.keyboardBarHidden);
		rootLayout = view.findViewById(R.id.rootLayout);

		cardButton = view.findViewById(R.id.cardButton);
		titleText = view.findViewById(R.id.titleText);
		subtitleText = view.findViewById(R.id.subtitleText);
		fontGrid = view.findViewById(R.id.fontGrid);
		inputText = view.findViewById(R.id.inputText);
		keyboardPanel = view.findViewById(R.id.keyboardLayout);

		emptyView = view.findViewById(R.id.emptyLayout);
		loadingView = view.findViewById(R.id.loadingLayout);

		fontGrid.setOnTouchListener(new TouchListener(1));

		topBar.setOnClickListener(new ActionClickListener(this, 13));
		sideBar.setOnClickListener(new ActionClickListener(this, 14));
		cardButton.setOnClickListener(new ActionClickListener(this, 15));
		// The default font goes first, so fontItems index n above 0 is AdFlags.fonts.get(n - 1);
		// onActivityResult decodes the picker's position with the same offset.
		fontItems.clear();
		fontItems.add(AdFlags.defaultFont);
		fontItems.addAll(AdFlags.fonts);
		fontGridAdapter = new StyleAdapter(activity, fontItems);
		fontGridAdapter.listener = new FontClickHandler(this);
		GridLayoutManager fontLayoutManager = new GridLayoutManager(activity, 3);
		fontGrid.setLayoutManager(fontLayoutManager);
		fontGrid.setAdapter(fontGridAdapter);
		defaultFont = fontItems.get(0);
		inputText.addTextChangedListener(new FieldTextWatcher(this, 2));

		footerLayout = view.findViewById(R.id.bottomLayout);

		statusTabs = view.findViewById(R.id.status_tab);
		statusPager = view.findViewById(R.id.status_pager);
		categoryTabs = view.findViewById(R.id.category_tab);
		categoryPager = view.findViewById(R.id.category_pager);

		statusPagerAdapter = new SymbolPagerAdapter(activity, HomeActivity.pageTitles);
		statusPagerAdapter.listener = new CodePointInsertHandler(this);

		fontPagerAdapter = new StyleListAdapter(activity, AdFlags.styleItems);
		fontPagerAdapter.listener = new FontClickHandler(this);

		// ViewPager2 keeps up to three pages on each side of the current one alive, so nearby
		// symbol or style pages are not rebuilt on every swipe.
		statusPager.setOffscreenPageLimit(3);
		statusPager.setAdapter(statusPagerAdapter);

		categoryPager.setOffscreenPageLimit(3);
		categoryPager.setAdapter(fontPagerAdapter);

		// attach() must come after setAdapter, because TabLayoutMediator throws
		// IllegalStateException when the ViewPager2 has no adapter yet.
		new TabLayoutMediator(statusTabs, statusPager, new SettingsProvider()).attach();
		new TabLayoutMediator(categoryTabs, categoryPager, new CompatHelper(10)).attach();
		deleteButton = view.findViewById(R.id.deleteButton);
		saveButton = view.findViewById(R.id.saveButton);
		searchButton = view.findViewById(R.id.searchButton);
		copyButton = view.findViewById(R.id.copyButton);
		shareButton = view.findViewById(R.id.shareButton);
		refreshButton = view.findViewById(R.id.refreshButton);
		fontButton = view.findViewById(R.id.fontButton);
		ImageView keyboardImgButton = view.findViewById(R.id.imgKeyboard);
		keyboardImgButton.setOnClickListener(new ActionClickListener(this, 0));
		copyButton.setOnClickListener(new ActionClickListener(this, 1));
		shareButton.setOnClickListener(new ActionClickListener(this, 2));
		searchButton.setOnClickListener(new ActionClickListener(this, 3));
		refreshButton.setOnClickListener(new ActionClickListener(this, 4));
		fontButton.setOnClickListener(new ActionClickListener(this, 6));
		saveButton.setOnClickListener(new ActionClickListener(this, 7));
		deleteButton.setOnClickListener(new ActionClickListener(this, 8));
		popupDialog = new KeyboardPopup(activity);
		RelativeLayout.LayoutParams keyboardParams = (RelativeLayout.LayoutParams) keyboardPanel.getLayoutParams();
		// The panel starts at the height onKeyboardHeightChanged last saved under
		// "keyboardHeight", before any new keyboard report arrives.
		keyboardParams.height = PreferenceUtils.getInt(activity, 0, "keyboardHeight");
		keyboardPanel.setLayoutParams(keyboardParams);
		// post defers the runnable to the view's message queue, so it runs after this method has
		// returned the inflated view.
		rootLayout.post(new DeferredActionRunnable(this, 0));
		return view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Dropping the listener before dismiss leaves the popup without a reference to this
		// destroyed fragment.
		popupDialog.listener = null;
		popupDialog.dismiss();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with onResume, so the popup's listener is this fragment only while the fragment
		// is resumed.
		popupDialog.listener = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
		popupDialog.listener = this;
	}
	//endregion

	//region Helpers - API Actions
	public final void reportStatusUsed(String statusId) {
		AppHelpers.createApiService().statusUsed(AppUtils.getSignatureHash(activity), "statusUsed", CommonUtils.concat(statusId, ""), AppUtils.getNetworkCountry(activity), AppUtils.getAndroidId(activity), AppUtils.getManufacturerName(), Build.MODEL, AppUtils.getOsVersion(), AppUtils.getWifiMacAddress(), "0").enqueue(new DefaultCallbacks());
	}
	//endregion

	//region Helpers - Handlers
	public final void refreshBioText() {
		// The list is cleared and the old adapter notified first, so stale rows vanish at once and
		// showBioList's addAll does not stack a second copy.
		bioItems.clear();
		if (bioAdapter != null) {
			bioAdapter.notifyDataSetChanged();
		}
		bioList.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		// Every refresh drops a font picked earlier, so the preview below and the adapter built by
		// showBioList both use the default font.
		selectedFont = AdFlags.defaultFont;
		String bioResponse = PreferenceUtils.getString(activity, "bioResponse", "");
		// A missing timestamp parses as 0 and counts as stale; a non-numeric stored value makes
		// parseLong throw NumberFormatException.
		long bioResponseTime = Long.parseLong(PreferenceUtils.getString(activity, "bioResponseTime", "0"));
		long currentTime = Calendar.getInstance().getTimeInMillis();

		// Within three days the cached response is shown without a new request
		fetchStatus:
		{
			// The labeled block lets the fresh-cache path skip only the request with break; the
			// preview styling after the block runs on every path, unlike a return.
			if (bioResponse.equalsIgnoreCase("")) {
				needsRefresh = true;
			} else {
				// Example: a response saved one day ago gives 86,400,000 ms, under 259,200,000, so
				// the cached list is shown and no request is sent.
				if (currentTime - bioResponseTime <= 259200000) {
					showBioList();
					break fetchStatus;
				}
				needsRefresh = false;
				showBioList();
			}

			// Sends statusId, which onCreateView sets to 18 beforehand; reached when the cache is
			// empty, leaving only the loading bar, or after a stale cache was shown.
			AppHelpers.createApiService().getStatus(AppUtils.getSignatureHash(activity), "getStatus", StringConcat.join(new StringBuilder(), statusId, ""), AppUtils.getNetworkCountry(activity), AppUtils.getAndroidId(activity), AppUtils.getManufacturerName(), android.os.Build.MODEL, AppUtils.getOsVersion(), AppUtils.getWifiMacAddress(), "0").enqueue(new BioResponseCallback(this));
		}

		String messageToSend = activity.getResources().getString(R.string.txt_bio_sample_text);
		String styledText;

		// languageSupport fonts hand the whole sample to AppUtils.applyStyledCharacters; other
		// fonts build the text one position at a time in the branches below.
		if (selectedFont.languageSupport) {
			// If font has language-specific handling
			styledText = AppUtils.applyStyledCharacters(messageToSend, selectedFont);
		} else if (selectedFont.reverse) {
			// Reverse mode: process from last character to first
			styledText = "";
			// Walking i from the last index down to 0 emits the characters in reverse; for "abc"
			// the positions are visited as 2, 1, 0.
			for (int i = messageToSend.length() - 1; i >= 0; i--) {
				boolean styleApplied = false;

				// The first baseCharacters entry that matchesAt accepts at position i wins, and
				// the charactersArray entry at that same index is used; if entries 2 and 5 both
				// match, index 2 is taken.
				for (int styleIndex = 0; styleIndex < AdFlags.baseCharacters.length; styleIndex++) {
					String style = AdFlags.baseCharacters[styleIndex];
					if (StringConcat.matchesAt(messageToSend, i, new StringBuilder(), "", style)) {
						StringBuilder styledChar = QueryTypes.newBuilder(styledText);
						styledText = StringConcat.appendElement(selectedFont.charactersArray, styleIndex, styledChar);
						styleApplied = true;
						break;
					}
				}

				if (!styleApplied) {
					styledText = T_2.e(QueryTypes.newBuilder(styledText), i, messageToSend);
				}
			}
		} else {
			// Normal mode: process from first character to last
			styledText = "";
			// Same lookup as the reverse branch, visiting positions from 0 upward so the original
			// order is kept.
			for (int i = 0; i < messageToSend.length(); i++) {
				boolean styleApplied = false;

				for (int styleIndex = 0; styleIndex < AdFlags.baseCharacters.length; styleIndex++) {
					String style = AdFlags.baseCharacters[styleIndex];
					if (StringConcat.matchesAt(messageToSend, i, new StringBuilder(), "", style)) {
						StringBuilder styledChar = QueryTypes.newBuilder(styledText);
						styledText = StringConcat.appendElement(selectedFont.charactersArray, styleIndex, styledChar);
						styleApplied = true;
						break;
					}
				}

				if (!styleApplied) {
					styledText = T_2.e(QueryTypes.newBuilder(styledText), i, messageToSend);
				}
			}
		}

		// Set the processed text to the TextView
		previewText.setText(styledText);

	}

	public final void showBioList() {
		// refreshBioText calls this only after finding a non-empty cache; FontListTypeToken gives
		// the parser the generic list type.
		String bioResponse = PreferenceUtils.getString(activity, "bioResponse", "");
		JsonMapper jsonMapper = new JsonMapper();
		TypeToken bioType = new FontListTypeToken();
		new ArrayList<>();
		ArrayList fontsDataList = (ArrayList) jsonMapper.fromJson(bioResponse, bioType.getType());
		// Shuffling before adding means each refresh shows the cached entries in a new random
		// order.
		Collections.shuffle(fontsDataList);
		bioItems.addAll(fontsDataList);
		BioListAdapter adapter = new BioListAdapter();
		adapter.context = activity;
		// The adapter shares bioItems itself, so refreshBioText's clear and notify act on it
		// directly.
		adapter.items = bioItems;
		activity.getResources().getString(R.string.txt_bio_sample_text);
		bioAdapter = adapter;
		// When reached from refreshBioText this is the default font, since selectedFont was reset
		// just before; onActivityResult swaps it later.
		adapter.fontsData = selectedFont;
		adapter.editHolder = new FragmentHolder(this);
		adapter.previewHandler = new CodePointInsertHandler(this);
		adapter.fontClickHandler = new FontClickHandler(this);
		adapter.bioResponseCallback = new BioResponseCallback(this);
		adapter.copyHolder = new FragmentHolder(this);
		adapter.copyHandler = new CodePointInsertHandler(this);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
		bioList.setItemAnimator(new DefaultItemAnimator());
		bioList.setLayoutManager(layoutManager);
		bioList.setAdapter(bioAdapter);
		loadingBar.setVisibility(View.GONE);
		bioList.setVisibility(View.VISIBLE);
		bioList.setVisibility(View.VISIBLE);
	}

	public final void resetKeyboardLayout() {
		// Collapses the panel to zero height, shows the shown-keyboard bar, then queues a
		// follow-up action 100 ms later; any exception thrown here is caught and ignored.
		try {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyboardPanel.getLayoutParams();
			params.height = 0;
			keyboardPanel.setLayoutParams(params);
			keyboardShownPanel.setVisibility(View.VISIBLE);
			keyboardShownPanel.postDelayed(new DeferredActionRunnable(this, 1), 100);
		} catch (Exception ignored) {
		}
	}

	//endregion

	//region Callbacks
	@Override
	public final void onKeyboardHeightChanged(int addedKeyboardHeight) {
		// Positive heights size the panel to the report minus keyboardHeightPx but save the raw
		// report; after a report of -40, a report of 700 gives a 740 px panel while 700 is stored.
		if (addedKeyboardHeight > 0) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyboardPanel.getLayoutParams();
			params.height = addedKeyboardHeight - keyboardHeightPx;
			keyboardPanel.setLayoutParams(params);
			PreferenceUtils.putInt(activity, addedKeyboardHeight, "keyboardHeight");
			keyboardShownPanel.setVisibility(View.VISIBLE);
			keyboardHiddenPanel.setVisibility(View.GONE);
		} else {
			// Zero or negative reports are remembered for the next positive one and collapse the
			// panel unless keyboardVisible is set.
			keyboardHeightPx = addedKeyboardHeight;
			if (!keyboardVisible) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyboardPanel.getLayoutParams();
				params.height = 0;
				keyboardPanel.setLayoutParams(params);
				keyboardShownPanel.setVisibility(View.GONE);
				keyboardHiddenPanel.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 101 with RESULT_OK is handled; a missing selectedFont extra reads as 0
		// and selects the default font.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			int position = data.getIntExtra("selectedFont", 0);
			if (position == 0) {
				selectedFont = AdFlags.defaultFont;
			} else {
				// Position 3, for example, maps to AdFlags.fonts.get(2), matching fontItems where
				// the default sits at index 0.
				selectedFont = (FontsData) AdFlags.fonts.get(position - 1);
			}
			// selectedFont is kept even without an adapter, but the preview is restyled only once
			// the bio list exists; a later refreshBioText resets the choice.
			if (bioAdapter != null) {
				bioAdapter.fontsData = selectedFont;

				// Get the preview message
				String messageToSend = activity.getResources().getString(R.string.txt_bio_sample_text);

				String styledMessage;

				// Same three-way styling as in refreshBioText, now with the picked font.
				if (selectedFont.languageSupport) {
					styledMessage = AppUtils.applyStyledCharacters(messageToSend, selectedFont);
				} else if (selectedFont.reverse) {
					// Reverse mode
					styledMessage = "";
					for (int i = messageToSend.length() - 1; i >= 0; i--) {
						boolean styleApplied = false;

						for (int styleIndex = 0; styleIndex < AdFlags.baseCharacters.length; styleIndex++) {
							String style = AdFlags.baseCharacters[styleIndex];
							if (StringConcat.matchesAt(messageToSend, i, new StringBuilder(), "", style)) {
								StringBuilder styledText = QueryTypes.newBuilder(styledMessage);
								styledMessage = StringConcat.appendElement(selectedFont.charactersArray, styleIndex, styledText);
								styleApplied = true;
								break;
							}
						}

						if (!styleApplied) {
							styledMessage = T_2.e(QueryTypes.newBuilder(styledMessage), i, messageToSend);
						}
					}
				} else {
					// Forward mode
					styledMessage = "";
					for (int i = 0; i < messageToSend.length(); i++) {
						boolean styleApplied = false;

						for (int styleIndex = 0; styleIndex < AdFlags.baseCharacters.length; styleIndex++) {
							String style = AdFlags.baseCharacters[styleIndex];
							if (StringConcat.matchesAt(messageToSend, i, new StringBuilder(), "", style)) {
								StringBuilder styledText = QueryTypes.newBuilder(styledMessage);
								styledMessage = StringConcat.appendElement(selectedFont.charactersArray, styleIndex, styledText);
								styleApplied = true;
								break;
							}
						}

						if (!styleApplied) {
							styledMessage = T_2.e(QueryTypes.newBuilder(styledMessage), i, messageToSend);
						}
					}
				}

				previewText.setText(styledMessage);
				// Rebinding every row lets the list redraw with the new fontsData.
				bioAdapter.notifyDataSetChanged();
			}
		}
	}

	//endregion
}
