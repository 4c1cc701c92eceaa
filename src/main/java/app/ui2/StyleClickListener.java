/*
 * Click handler shared by three adapters, chosen by mode: 0 sends the tapped style string of a
 * MixedStyleAdapter to a StyleSelectListener, 1 opens a StyledTextFragment for the tapped category
 * inside the CategoryFragment, and any other value sends an entry of a SymbolAdapter's symbols
 * array to an ItemSelectListener. The adapter field is cast to the class each mode expects, so a
 * listener built with the wrong adapter for its mode fails with ClassCastException on click. Each
 * path reaches its receiver through the adapter's listener and that listener's target.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.adapter.MixedStyleAdapter;
import com.pelrebex.stylishtext.adapter.StyleListAdapter;
import com.pelrebex.stylishtext.adapter.SymbolAdapter;
import com.pelrebex.stylishtext.adapter.SymbolPagerAdapter;
import com.pelrebex.stylishtext.fragments.CategoryFragment;
import com.pelrebex.stylishtext.fragments.MultiCallback;
import com.pelrebex.stylishtext.fragments.StyledTextFragment;
import com.pelrebex.stylishtext.utility.AppUtils;

import data.StatusCategory;

import callbacks.RewardEarnedListener;
import com.pelrebex.stylishtext.R;

public final class StyleClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The chain runs from the adapter's listener, a RewardEarnedListener, to its
                // target, a StyleListAdapter, whose listener must implement StyleSelectListener.
                MixedStyleAdapter styleAdapter = (MixedStyleAdapter) this.adapter;
                RewardEarnedListener rewardEarnedListener = (RewardEarnedListener) styleAdapter.listener;
                String style = (String) styleAdapter.items.get(this.position);
                ((StyleSelectListener) ((StyleListAdapter) rewardEarnedListener.target).listener).onStyleSelected(style);
                return;
            case 1:
                // Only this mode is gated by isClickAllowed; the other two act on every tap.
                if (AppUtils.isClickAllowed()) {
                    MultiCallback multiCallback = (MultiCallback) ((MixedStyleAdapter) this.adapter).listener;
                    int i = this.position;
                    CategoryFragment categoryFragment = (CategoryFragment) multiCallback.target;
                    // Any exception from here, such as a position outside categoryItems or a
                    // failed transaction, shows a short toast instead of crashing. Steps that
                    // already ran are not undone.
                    try {
                        long sectionId = ((StatusCategory) categoryFragment.categoryItems.get(i)).getId();
                        String sectionName = ((StatusCategory) categoryFragment.categoryItems.get(i)).getName();
                        StyledTextFragment styledTextFragment = new StyledTextFragment();
                        Bundle bundle = new Bundle();
                        // The fragment receives the category id and name under the keys
                        // section_number and section_name.
                        bundle.putLong("section_number", sectionId);
                        bundle.putString("section_name", sectionName);
                        styledTextFragment.setArguments(bundle);
                        FragmentManager childFragmentManager = categoryFragment.getChildFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        if (!transaction.isAddToBackStackAllowed()) {
                            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                        }
                        // The back stack entry lets Back undo the replace; null gives the entry no
                        // name.
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.statusContainer, styledTextFragment, null);
                        // commit only schedules the transaction, so the visibility changes below
                        // take effect before the fragment appears.
                        transaction.commit();
                        // 8 is GONE and 0 is VISIBLE: the category list hides and the banner
                        // container shows.
                        categoryFragment.categoryList.setVisibility(8);
                        categoryFragment.bannerContainer.setVisibility(0);
                    } catch (Exception unused) {
                        Toast.makeText(categoryFragment.activity, categoryFragment.activity.getResources().getString(R.string.category_open_error), 0).show();
                    }
                }
                return;
            default:
                // The SymbolAdapter's listener target is a SymbolPagerAdapter; its listener gets
                // the symbol value at the tapped position, not the position itself.
                SymbolAdapter symbolAdapter = (SymbolAdapter) this.adapter;
                ((SymbolPagerAdapter) symbolAdapter.listener.target).listener.onPositionChanged(symbolAdapter.symbols[this.position]);
        }
    }

    public StyleClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }
}
