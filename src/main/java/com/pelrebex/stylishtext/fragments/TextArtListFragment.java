package com.pelrebex.stylishtext.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ActivityCallback;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.adapter.PrefixListAdapter;
import com.pelrebex.stylishtext.utility.AdFlags;

import java.util.ArrayList;

import pangle.ads.ListenerDispatcher;

/**
 * Home page listing the shipped text arts (every page of AdFlags.styles in order). Each row can be
 * shared, sent to WhatsApp, copied, or opened in the editor; PrefixClickListener reaches this
 * fragment through the four holders set on the adapter.
 */
public class TextArtListFragment extends Fragment {
    public HomeActivity activity;
    public RecyclerView artList;
    public PrefixListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_art, container, false);
        activity = (HomeActivity) getActivity();
        artList = view.findViewById(R.id.text_art_list);
        setupList();
        return view;
    }

    /**
     * Builds the rows and binds them; does nothing before the view exists.
     */
    public final void setupList() {
        if (activity == null) {
            return;
        }
        ArrayList items = new ArrayList();
        for (ArrayList<String> page : AdFlags.styles) {
            items.addAll(page);
        }
        adapter = new PrefixListAdapter();
        adapter.context = activity;
        adapter.items = items;
        // share, WhatsApp, copy and preview each read this fragment back from one of these
        adapter.viewModel = new H_2(this, 4);
        adapter.host = new MultiCallback(this);
        adapter.styleHelper = new ActivityCallback(this, 6);
        adapter.shareHelper = new ListenerDispatcher(this, 4);
        artList.setLayoutManager(new LinearLayoutManager(activity));
        artList.setAdapter(adapter);
    }
}
