/*
 * RecyclerView adapter with three layouts, picked once by viewType: 0 is a font grid that previews
 * "ABC" in each FontsData style with a lock icon and a highlighted selected cell, 1 shows
 * DrawableData thumbnails, and any other value shows TypefaceData labels. items must hold the
 * element type for the mode, since each bind casts to it. selectedPosition is the highlighted
 * index in mode 0 but an image resource id for the badge in the other modes. FontClickListener
 * changes selectedPosition and calls notifyDataSetChanged, so the whole grid rebinds.
 */
package app.ui2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.T_2;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.pelrebex.stylishtext.utility.AppUtils;

import app.editor.holders.ColorOptionHolder;
import app.fonts.DrawableData;
import app.editor.holders.FontOptionHolder;
import app.fonts.FontsData;
import app.fonts.TypefaceData;
import app.solver.QueryTypes;
import com.pelrebex.stylishtext.R;

import strings.StringConcat;

import java.util.ArrayList;

public final class StyleAdapter extends RecyclerView.Adapter {
    /**
     * Untyped; in mode 0, FontClickListener casts it to ItemClickCallback.
     */
    public Object listener;
    public Context context;
    public ArrayList items;
    public int selectedPosition;
    /**
     * Set only by the constructors and read by every override to choose its branch.
     */
    public final int viewType;

    @Override
    public final int getItemCount() {
        // Only mode 0 checks for a null list and reports 0. The other modes call size() directly,
        // and the viewType constructor leaves items null, so items must be set before the list
        // lays out.
        switch (this.viewType) {
            case 0:
                ArrayList itemList = this.items;
                if (itemList != null) {
                    return itemList.size();
                }
                return 0;
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int type = this.viewType;
        // Stride of the character table searches below.
        int step = 1;
        String text = "";
        switch (type) {
            case 0:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                ArrayList textItems = this.items;
                // A null entry is skipped without binding, so the recycled holder keeps whatever
                // text, colors and click listener it had.
                if (textItems.get(i) != null) {
                    // languageSupport fonts are converted by AppUtils.applyStyledCharacters; the
                    // others are mapped one character at a time, backwards when reverse is set.
                    if (((FontsData) textItems.get(i)).languageSupport) {
                        text = AppUtils.applyStyledCharacters("ABC", (FontsData) textItems.get(i));
                    } else if (((FontsData) textItems.get(i)).reverse) {
                        // Builds the preview from the last character to the first.
                        String reversedText = "";
                        // Positions run 2, 1, 0, so the mapped C comes first and the preview reads
                        // as the reverse of the forward case.
                        for (int length = "ABC".length() - 1; length >= 0; length--) {
                            boolean found = false;
                            int index = 0;
                            while (true) {
                                if (index < AdFlags.characters.length) {
                                    // Linear search of AdFlags.characters for the character at
                                    // this position. The matching index is then used into the
                                    // font's charactersArray, so the two arrays are read as
                                    // parallel.
                                    if (StringConcat.matchesCharAt("ABC", length, new StringBuilder(), "", AdFlags.characters[index])) {
                                        reversedText = StringConcat.appendAt(((FontsData) textItems.get(i)).charactersArray, index, QueryTypes.newBuilder(reversedText));
                                        found = true;
                                        break;
                                    } else {
                                        index += step;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // A character with no table entry is handed to the fallback call with
                            // its position instead of being mapped.
                            if (!found) {
                                reversedText = T_2.e(QueryTypes.newBuilder(reversedText), length, "ABC");
                            }
                        }
                        text = reversedText;
                    } else {
                        // Same search as the reverse branch, but positions run 0, 1, 2, keeping
                        // the original order.
                        for (int charIndex = 0; charIndex < "ABC".length(); charIndex++) {
                            boolean found = false;
                            int index = 0;
                            while (true) {
                                if (index < AdFlags.characters.length) {
                                    if (StringConcat.matchesCharAt("ABC", charIndex, new StringBuilder(), "", AdFlags.characters[index])) {
                                        text = StringConcat.appendAt(((FontsData) textItems.get(i)).charactersArray, index, QueryTypes.newBuilder(text));
                                        found = true;
                                        break;
                                    } else {
                                        index += step;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (!found) {
                                text = T_2.e(QueryTypes.newBuilder(text), charIndex, "ABC");
                            }
                        }
                    }
                    // Visibility 0 is VISIBLE and 8 is GONE: the lock icon shows only for fonts
                    // locked for this user.
                    if (AppUtils.isLockedForUser(this.context, (FontsData) textItems.get(i))) {
                        textViewHolder.imageView.setVisibility(0);
                    } else {
                        textViewHolder.imageView.setVisibility(8);
                    }
                    textViewHolder.textView.setText(text);
                    int selected = this.selectedPosition;
                    TextView textView = textViewHolder.textView;
                    View view = textViewHolder.container;
                    Context context = this.context;
                    // Both branches set the background and text color because holders are
                    // recycled; otherwise a cell reused after being selected would keep the accent
                    // colors.
                    if (selected == i) {
                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorAccent, typedValue, true);
                        view.setBackgroundColor(typedValue.data);
                        textView.setTextColor(context.getResources().getColor(R.color.font_grid_selected_text));
                    } else {
                        TypedValue backgroundValue = new TypedValue();
                        context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorSurface, backgroundValue, true);
                        view.setBackgroundColor(backgroundValue.data);
                        TypedValue textColorValue = new TypedValue();
                        context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnSurface, textColorValue, true);
                        textView.setTextColor(textColorValue.data);
                    }
                    // A new listener per bind captures i, the index FontClickListener later uses
                    // for items and selectedPosition.
                    textViewHolder.itemView.setOnClickListener(new FontClickListener(this, i, textViewHolder));
                }
                break;
            case 1:
                ColorOptionHolder colorOptionHolder = (ColorOptionHolder) viewHolder;
                ArrayList drawableItems = this.items;
                // Enabled items show the badge using selectedPosition as the image resource and
                // reveal the overlay. Disabled ones clear the image with 0 and hide the overlay,
                // which resets recycled holders.
                if (((DrawableData) drawableItems.get(i)).enabled) {
                    colorOptionHolder.badge.setImageResource(this.selectedPosition);
                    colorOptionHolder.overlay.setVisibility(0);
                } else {
                    colorOptionHolder.badge.setImageResource(0);
                    colorOptionHolder.overlay.setVisibility(8);
                }
                colorOptionHolder.thumbnail.setImageDrawable(((DrawableData) drawableItems.get(i)).drawable);
                break;
            default:
                FontOptionHolder fontOptionHolder = (FontOptionHolder) viewHolder;
                ArrayList typefaceItems = this.items;
                // Same enabled handling as mode 1, with a typeface label instead of a thumbnail.
                if (((TypefaceData) typefaceItems.get(i)).enabled) {
                    fontOptionHolder.badge.setImageResource(this.selectedPosition);
                    fontOptionHolder.overlay.setVisibility(0);
                } else {
                    fontOptionHolder.badge.setImageResource(0);
                    fontOptionHolder.overlay.setVisibility(8);
                }
                fontOptionHolder.label.setTypeface(((TypefaceData) typefaceItems.get(i)).typeface);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout depends only on this.viewType; the i argument is ignored because
        // getItemViewType is not overridden here.
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(this.context).inflate(R.layout.row_font_grid, viewGroup, false);
                // The holder's view fields are assigned after construction and must be in place
                // before onBindViewHolder reads them.
                TextViewHolder textViewHolder = new TextViewHolder(view);
                textViewHolder.textView = (TextView) view.findViewById(R.id.titleView);
                ImageView imageView = (ImageView) view.findViewById(R.id.fontGridIcon);
                textViewHolder.imageView = (ImageView) view.findViewById(R.id.fontGridLock);
                textViewHolder.container = (LinearLayout) view.findViewById(R.id.fontGridCell);
                return textViewHolder;
            case 1:
                return new ColorOptionHolder(this, LayoutInflater.from(this.context).inflate(R.layout.row_story_color, viewGroup, false));
            default:
                return new FontOptionHolder(this, LayoutInflater.from(this.context).inflate(R.layout.row_story_font, viewGroup, false));
        }
    }

    /**
     * Mode 0 constructor. items is replaced by the given list, so a null argument leaves items
     * null, which getItemCount treats as empty. selectedPosition 0 highlights the first cell until
     * a tap changes it.
     */
    public StyleAdapter(Context context, ArrayList arrayList) {
        this.viewType = 0;
        this.items = new ArrayList();
        this.selectedPosition = 0;
        this.context = context;
        this.items = arrayList;
    }

    /**
     * Constructor for mode 1 and other values. context, items and selectedPosition stay unset, and
     * onCreateViewHolder needs context before any row is created.
     */
    public StyleAdapter(int viewType) {
        this.viewType = viewType;
    }
}
