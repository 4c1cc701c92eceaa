/*
 * Shows a list of status categories parsed from a JSON response cached in preferences.
 * loadCategories uses the cached text and its saved timestamp to choose one of three paths: draw
 * at once, draw and also ask the server again, or only ask the server. showCategories parses the
 * cache and binds it to a RecyclerView with a LinearLayoutManager. The view lookups in
 * onCreateView must finish before loadCategories runs, because it toggles categoryList and
 * categoryLoading.
 */
package com.pelrebex.stylishtext.fragments;

import app.events.AppHelpers;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ScreenClickListener;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.MixedStyleAdapter;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import data.StatusCategory;
import json.JsonMapper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

public class CategoryFragment extends Fragment {
	//region Declarations
	public HomeActivity activity;
	public RecyclerView categoryList;
	public MixedStyleAdapter categoryAdapter;
	/**
	 * The adapter uses this same list as its items, so each load clears it first and only
	 * showCategories fills it; without the clear, a second load would append duplicates.
	 */
	public final ArrayList<StatusCategory> categoryItems = new ArrayList<>();
	public LinearLayout cardButton, retryLayout;
	public ProgressBar categoryLoading;
	/**
	 * Set to true when nothing is cached, and to false when a cached copy is shown but is older
	 * than three days.
	 */
	public boolean needsRefresh = false;
	public FrameLayout bannerContainer;
	//endregion

	//region Overrides - Lifecycle
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (HomeActivity) getActivity();
		View statusView = inflater.inflate(R.layout.fragment_statusmain, container, false);
		categoryList = statusView.findViewById(R.id.listView);
		TextView retryText = statusView.findViewById(R.id.retryText);
		cardButton = statusView.findViewById(R.id.cardButton);
		retryLayout = statusView.findViewById(R.id.retryButton);
		categoryLoading = statusView.findViewById(R.id.loading);
		bannerContainer = statusView.findViewById(R.id.bannerContainer);
		loadCategories();
		retryLayout.setOnClickListener(new ScreenClickListener(this, 7));
		return statusView;
	}
	//endregion

	//region Private Methods
	public final void loadCategories() {
		categoryItems.clear();
		categoryList.setVisibility(View.GONE);
		categoryLoading.setVisibility(View.VISIBLE);
		String statusCategoryResponse = PreferenceUtils.getString(activity, "statusCategoryResponse", "");
		// A missing timestamp parses as 0 and so counts as stale; a stored value that is not a
		// number makes parseLong throw NumberFormatException.
		long statusCategoryResponseTime = Long.parseLong(PreferenceUtils.getString(activity, "statusCategoryResponseTime", "0"));
		long currentTime = Calendar.getInstance().getTimeInMillis();

		// Within three days the cached response is shown without a new request
		if (statusCategoryResponse.equalsIgnoreCase("")) {
			needsRefresh = true;
		} else {
			// Example: a response saved two days ago gives 172,800,000 ms, within the 259,200,000
			// ms limit, so the list is drawn and no request is made.
			if (currentTime - statusCategoryResponseTime <= 259200000) {
				showCategories();
				return;
			}
			needsRefresh = false;
			showCategories();
		}
		// Reached when nothing is cached, leaving the loading bar visible, or after a stale cache
		// has already been drawn.
		AppHelpers.createApiService().getCategory(AppUtils.getSignatureHash(activity), "getCategory", AppUtils.getNetworkCountry(activity), AppUtils.getAndroidId(activity), AppUtils.getManufacturerName(), Build.MODEL, AppUtils.getOsVersion(), AppUtils.getWifiMacAddress(), "0").enqueue(new H_2(this, 6));
	}

	public final void showCategories() {
		String statusCategoryResponse = PreferenceUtils.getString(activity, "statusCategoryResponse", "");
		JsonMapper jsonMapper = new JsonMapper();
		TypeToken storyCategoryType = new StatusListTypeToken();
		new ArrayList<>();
		ArrayList storyModelList = (ArrayList) jsonMapper.fromJson(statusCategoryResponse, storyCategoryType.getType());
		// Appends rather than replaces, relying on loadCategories having cleared categoryItems;
		// loadCategories calls this only after finding a non-empty cache.
		categoryItems.addAll(storyModelList);
		MixedStyleAdapter adapter = new MixedStyleAdapter(3);
		adapter.context = activity;
		adapter.items = categoryItems;
		categoryAdapter = adapter;
		adapter.listener = new MultiCallback(this);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
		categoryList.setItemAnimator(new DefaultItemAnimator());
		categoryList.setLayoutManager(layoutManager);
		categoryList.setAdapter(categoryAdapter);
		categoryLoading.setVisibility(View.GONE);
		categoryList.setVisibility(View.VISIBLE);
	}

	//endregion
}
