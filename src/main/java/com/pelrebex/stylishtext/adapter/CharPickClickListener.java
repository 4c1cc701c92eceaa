/*
 * Handles taps on character rows in two adapters, and the action code given to the constructor
 * chooses the branch. Action 0 passes the tapped position to the MultiTypeHolder cached on a
 * StyleListAdapter. Any other code opens a dialog for the AddMyStyleActivity reached through the
 * MixedStyleAdapter's SqlStatementWrapper listener. That dialog records the tapped slot, fills
 * activity.pickerChars with that slot's glyph from each AdFlags.fontList entry whose
 * languageSupport is false, and shows the glyphs in a grid. The grid's taps are handled by
 * SelectCharClickListener through a DialogHolder. Both branches do nothing unless
 * AppUtils.isClickAllowed() returns true.
 */
package com.pelrebex.stylishtext.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.SqlStatementWrapper;
import dialogs.DialogHolder;
import app.fonts.FontsData;
import app.holder.MultiTypeHolder;

import com.pelrebex.stylishtext.AddMyStyleActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

public final class CharPickClickListener implements View.OnClickListener {
    public final int position;
    public final int action;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    /**
     * The letterRegion argument becomes action: 0 selects the font branch, and every other value
     * opens the picker dialog.
     */
    public CharPickClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder vh, int letterRegion) {
        this.action = letterRegion;
        this.adapter = adapter;
        this.position = position;
        this.holder = vh;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (AppUtils.isClickAllowed()) {
                    // The casts assume action 0 is only used with a StyleListAdapter whose cache
                    // is a MultiTypeHolder; any other adapter throws ClassCastException.
                    MultiTypeHolder bridge = (MultiTypeHolder) ((StyleListAdapter) this.adapter).cache;
                    TextView tv = ((FontListProcessAdapter.ViewHolder) this.holder).txtPreview;
                    MultiTypeHolder bg = bridge;
                    int idx = this.position;
                    bg.onFontSelected(idx);
                }
                break;
            default:
                if (AppUtils.isClickAllowed()) {
                    // Here the adapter must be a MixedStyleAdapter whose listener is a
                    // SqlStatementWrapper targeting an AddMyStyleActivity.
                    MixedStyleAdapter this$InnerCharPickerAdapter = (MixedStyleAdapter) this.adapter;
                    SqlStatementWrapper x = (SqlStatementWrapper) this$InnerCharPickerAdapter.listener;
                    TextView txtPreview = ((MystyleCharAdapter.ViewHolder) this.holder).txtPreview;

                    AddMyStyleActivity activity = (AddMyStyleActivity) x.target;

                    // The list is cleared so glyphs from an earlier dialog don't pile up.
                    // selectedPosition is stored because SelectCharClickListener later writes the
                    // chosen glyph into styleChars at that index.
                    activity.pickerChars.clear();
                    activity.selectedPosition = this.position;
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(activity.getResources().getString(R.string.title_select_character));
                    LayoutInflater li = activity.getLayoutInflater();
                    View view1 = li.inflate(R.layout.layout_select_character, null);
                    alertDialog.setView(view1);


                    RecyclerView rvCharPicker = view1.findViewById(R.id.rvCharPicker);

                    // Odd positions read from the second block of 26 glyphs.
                    if (activity.selectedPosition % 2 == 0) {
                        for (int i = 0; i < AdFlags.fontList.size(); i++) {
                            if (!((FontsData) AdFlags.fontList.get(i)).languageSupport) {
                                // An even slot p reads glyph p/2. For example, slot 4 reads glyph
                                // 2.
                                activity.pickerChars.add(((FontsData) AdFlags.fontList.get(i)).charactersArray.optString(activity.selectedPosition / 2));
                            }
                        }
                    } else {
                        for (int i = 0; i < AdFlags.fontList.size(); i++) {
                            if (!((FontsData) AdFlags.fontList.get(i)).languageSupport) {
                                // An odd slot p reads 26 + (p-1)/2. For example, slot 5 reads 26 +
                                // 2 = 28, so slots 0, 1, 2, 3 map to glyphs 0, 26, 1, 27.
                                activity.pickerChars.add(((FontsData) AdFlags.fontList.get(i)).charactersArray.optString(26 + ((activity.selectedPosition - 1) / 2)));
                            }
                        }
                    }

                    // The picker adapter shares the same pickerChars list object as its items. The
                    // DialogHolder wraps both the wrapper and this dialog, and
                    // SelectCharClickListener reads its callback and dialog fields to write the
                    // choice back and dismiss.
                    MixedStyleAdapter pickerAdapter = new MixedStyleAdapter(2);
                    pickerAdapter.context = activity;
                    pickerAdapter.items = activity.pickerChars;
                    activity.charPickerAdapter = pickerAdapter;
                    pickerAdapter.listener = new DialogHolder(x, false, alertDialog, 14);

                    // Three glyphs per row.
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    rvCharPicker.setItemAnimator(new DefaultItemAnimator());
                    rvCharPicker.setLayoutManager(layoutManager);
                    rvCharPicker.setAdapter(activity.charPickerAdapter);

                    // The dialog is shown only after the grid has its layout manager and adapter.
                    alertDialog.show();
                }
                break;
        }
    }
}
