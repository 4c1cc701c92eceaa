package com.pelrebex.stylishtext.getstarted;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.pelrebex.stylishtext.R;

public class GetStartedActivity$ViewPagerAdapter2$ViewHolder_ViewBinding implements Unbinder {
    public GetStartedActivity$ViewPagerAdapter2$ViewHolder_ViewBinding(GetStartedActivity$ViewPagerAdapter2$ViewHolder holder, View view) {
        // Looks up R.id.recycler_view inside the given item view, not the activity, and stores it
        // on the holder as a RecyclerView.
        holder.recyclerView = (RecyclerView) ViewFinder.findViewAsType(
                view,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class
        );
    }
}
