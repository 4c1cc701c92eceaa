/*
 * Renders list rows in two modes fixed at construction, both styling plain text with the FontsData
 * in style. Mode 0 styles the shared text field on each bind and places it between each
 * StylePair's first and second parts. It wires share, send, copy and preview taps to
 * ItemActionClickListener codes 0 to 3, and a long-press copy to ItemLongClickListener kind 0. Any
 * other mode styles each StatusItem's own text and wires StatusClickListener,
 * SelectCharClickListener and CopyLongClickListener. Callers assign context, items, text, style
 * and the four handler fields directly, and ItemActionClickListener later reads the handlers back
 * by casting.
 */
package com.pelrebex.stylishtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontsData;
import app.fonts.StylePair;
import app.keyboard.events.CommonUtils;
import app.solver.QueryTypes;

import butterknife.ButterKnife;

import com.applovin.impl.T_2;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import strings.StringConcat;

import model.StatusItem;

import java.util.ArrayList;

public final class TextListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList items;

    /**
     * Chooses the layout, holder type and binding in all three overrides; the view type that
     * RecyclerView passes in is ignored.
     */
    public final int viewType;
    /**
     * Used only in mode 0, where it is cast to String on every bind, so it must hold a non-null
     * String before rows appear.
     */
    public Object text;
    /**
     * Read by ItemActionClickListener. copyHandler must be an H_2, shareHandler an
     * ActivityCallback, whatsAppHandler a ListenerDispatcher and previewHandler a MultiCallback,
     * each wrapping a FontListFragment. A wrong type throws ClassCastException at tap time, not at
     * assignment.
     */
    public Object copyHandler;
    public Object shareHandler;
    public Object whatsAppHandler;
    public Object previewHandler;
    /**
     * Dereferenced in both modes during binding, so it must be set before the list shows. Its
     * languageSupport flag takes precedence over reverse.
     */
    public FontsData style;

    public TextListAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String styled;
        switch (this.viewType) {
            case 0:
                ArtsListAdapter$ViewHolder viewHolder2 = (ArtsListAdapter$ViewHolder) viewHolder;
                // Replace each known character by its styled form; other characters are kept as they are.
                if (this.style.languageSupport) {
                    // The text and style are the same for every row, so this styled string is
                    // identical on each bind; only the StylePair wrapping differs per row.
                    styled = AppUtils.applyStyledCharacters((String) this.text, this.style);
                } else if (this.style.reverse) {
                    styled = "";
                    // Reverse styles walk from the last character down, which mirrors the output.
                    // An empty text leaves styled as "".
                    for (int length = ((String) this.text).length() - 1; length >= 0; length--) {
                        boolean unmatched;
                        int i2 = 0;
                        while (true) {
                            // The first index in AdFlags.plainCharacters that matches at this
                            // position wins and selects the entry with the same index in
                            // style.charactersArray. Characters that are not found go to T_2.e
                            // with their index.
                            if (i2 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt((String) this.text, length, new StringBuilder(), "", AdFlags.plainCharacters[i2])) {
                                    styled = StringConcat.appendElement(this.style.charactersArray, i2, QueryTypes.newBuilder(styled));
                                    unmatched = false;
                                    break;
                                }
                                i2++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        if (unmatched) {
                            styled = T_2.e(QueryTypes.newBuilder(styled), length, (String) this.text);
                        }
                    }
                } else {
                    styled = "";
                    for (int i3 = 0; i3 < ((String) this.text).length(); i3++) {
                        boolean unmatched;
                        int i4 = 0;
                        while (true) {
                            if (i4 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt((String) this.text, i3, new StringBuilder(), "", AdFlags.plainCharacters[i4])) {
                                    styled = StringConcat.appendElement(this.style.charactersArray, i4, QueryTypes.newBuilder(styled));
                                    unmatched = false;
                                    break;
                                }
                                i4++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        if (unmatched) {
                            styled = T_2.e(QueryTypes.newBuilder(styled), i3, (String) this.text);
                        }
                    }
                }
                // appendFour receives first, a space, the styled text and another space, and
                // second is appended last. Each row therefore shows its own prefix and suffix
                // around the same styled text.
                StringBuilder builder = new StringBuilder();
                CommonUtils.appendFour(builder, ((StylePair) this.items.get(i)).first, " ", styled, " ");
                viewHolder2.txtPreview.setText(builder.append(((StylePair) this.items.get(i)).second).toString());
                // Codes 0 to 3 select the ItemActionClickListener branches: share chooser,
                // fixed-package send, clipboard copy and, through its default branch, the preview
                // screen.
                viewHolder2.imgShare.setOnClickListener(new ItemActionClickListener(this, i, viewHolder2, 0));
                viewHolder2.imgWhatsApp.setOnClickListener(new ItemActionClickListener(this, i, viewHolder2, 1));
                viewHolder2.imgCopy.setOnClickListener(new ItemActionClickListener(this, i, viewHolder2, 2));
                viewHolder2.itemView.setOnClickListener(new ItemActionClickListener(this, i, viewHolder2, 3));
                // Kind 0 makes ItemLongClickListener cast this adapter to TextListAdapter and the
                // holder to ArtsListAdapter$ViewHolder, which matches what this mode binds.
                viewHolder2.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder2, 0));
                return;
            default:
                StatusListAdapter$ViewHolder viewHolder3 = (StatusListAdapter$ViewHolder) viewHolder;
                // Each row styles its own StatusItem text instead of the shared text field, using
                // the same branch order as mode 0.
                String statusText = ((StatusItem) this.items.get(i)).getText();
                if (this.style.languageSupport) {
                    styled = AppUtils.applyStyledCharacters(statusText, this.style);
                } else if (this.style.reverse) {
                    styled = "";
                    // Mirrored walk, the same as mode 0's reverse branch.
                    for (int length2 = statusText.length() - 1; length2 >= 0; length2--) {
                        boolean unmatched;
                        int i5 = 0;
                        while (true) {
                            if (i5 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt(statusText, length2, new StringBuilder(), "", AdFlags.plainCharacters[i5])) {
                                    styled = StringConcat.appendElement(this.style.charactersArray, i5, QueryTypes.newBuilder(styled));
                                    unmatched = false;
                                    break;
                                }
                                i5++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        if (unmatched) {
                            styled = T_2.e(QueryTypes.newBuilder(styled), length2, statusText);
                        }
                    }
                } else {
                    styled = "";
                    for (int i6 = 0; i6 < statusText.length(); i6++) {
                        boolean unmatched;
                        int i7 = 0;
                        while (true) {
                            if (i7 < AdFlags.plainCharacters.length) {
                                if (StringConcat.matchesAt(statusText, i6, new StringBuilder(), "", AdFlags.plainCharacters[i7])) {
                                    styled = StringConcat.appendElement(this.style.charactersArray, i7, QueryTypes.newBuilder(styled));
                                    unmatched = false;
                                    break;
                                }
                                i7++;
                            } else {
                                unmatched = true;
                                break;
                            }
                        }
                        if (unmatched) {
                            styled = T_2.e(QueryTypes.newBuilder(styled), i6, statusText);
                        }
                    }
                }
                // A status row shows the styled text alone, with no prefix or suffix.
                viewHolder3.txtPreview.setText(styled);
                viewHolder3.imgShare.setOnClickListener(new StatusClickListener(this, i, viewHolder3, 0));
                viewHolder3.imgWhatsApp.setOnClickListener(new StatusClickListener(this, i, viewHolder3, 1));
                viewHolder3.imgCopy.setOnClickListener(new StatusClickListener(this, i, viewHolder3, 2));
                // The row tap and long press use SelectCharClickListener and CopyLongClickListener
                // with code 1, while the three buttons use StatusClickListener codes 0 to 2.
                viewHolder3.itemView.setOnClickListener(new SelectCharClickListener(this, i, viewHolder3, 1));
                viewHolder3.itemView.setOnLongClickListener(new CopyLongClickListener(this, i, viewHolder3, 1));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Each case must build the holder type that the matching bind case casts to:
        // ArtsListAdapter$ViewHolder for mode 0 and StatusListAdapter$ViewHolder otherwise.
        switch (this.viewType) {
            case 0:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.arts_list_item, viewGroup, false);
                ArtsListAdapter$ViewHolder viewHolder = new ArtsListAdapter$ViewHolder(inflate);
                ButterKnife.bind(viewHolder, inflate);
                return viewHolder;
            default:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.text_status_item, viewGroup, false);
                StatusListAdapter$ViewHolder viewHolder2 = new StatusListAdapter$ViewHolder(inflate);
                ButterKnife.bind(viewHolder2, inflate);
                return viewHolder2;
        }
    }
}
