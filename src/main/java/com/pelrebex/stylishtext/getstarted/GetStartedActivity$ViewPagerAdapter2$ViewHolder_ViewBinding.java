/*
 * Binds the holder's recyclerView by looking up R.id.recycler_view in the item view. The lookup
 * throws if that id is missing or is not a RecyclerView.
 */
package com.pelrebex.stylishtext.getstarted;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.pelrebex.stylishtext.R;

public class GetStartedActivity$ViewPagerAdapter2$ViewHolder_ViewBinding implements Unbinder {
    public GetStartedActivity$ViewPagerAdapter2$ViewHolder_ViewBinding(GetStartedActivity$ViewPagerAdapter2$ViewHolder holder, View view) {
        holder.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(
                view,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class
        );
    }

    /**
     * Nothing is cleared here, so the holder keeps its recyclerView reference after unbind.
     */
    @Override
    public void unbind() {
    }
}
