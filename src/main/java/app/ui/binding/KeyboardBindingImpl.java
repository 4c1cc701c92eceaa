/*
 * Binds a keyboard layout to the observable booleans of a KeyboardViewModel and pushes each
 * boolean out as a View visibility. Observable changes arrive through onFieldChange, which ORs one
 * bit per registration slot into mDirtyFlags. executeBindings snapshots and clears those bits,
 * reads only the dirty observables, and then writes only the views whose bits are set.
 * setClickListener and invalidateAll also set bits and request a rebind. The included progress
 * layout's binding is kept in step through setContainedBinding, hasPendingBindings and
 * executeBindingsOn.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.keyboard.StylishLatinKeyboardView;

import db.model.BindingAdapters;
import viewmodel.KeyboardViewModel;

public final class KeyboardBindingImpl extends KeyboardMainBinding {

    /**
     * There is one entry per binding index, 0 through 66. An entry is filled only for an index
     * whose view contains an include.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(67);
    public static final SparseIntArray sViewsWithIds;

    // Dirty bits: 0x1-0x400 observed fields, 0x800 click listener, 0x2000 full rebind.
    public long mDirtyFlags = -1L;
    /**
     * These bound views have no named field in the superclass, so this class keeps them itself.
     * They are looked up by the same binding index as everything else.
     */
    public final CardView mboundView10;
    public final FrameLayout mboundView25;
    public final RelativeLayout mboundView27;
    public final RelativeLayout mboundView3;
    public final LinearLayout mboundView4;

    static {
        // The progress layout is included at binding index 33.
        String[] viewAttrValues = {"layout_progress"};
        // Index 25 in the include tables is the parent's binding index, the FrameLayout stored as
        // mboundView25. The progress layout is therefore inflated inside that view, and its
        // binding occupies slot 33.
        int[] includeIndexes = {33};
        int[] includeLayoutIds = {R.layout.layout_progress};
        ((String[][]) sIncludes.layouts)[25] = viewAttrValues;
        ((int[][]) sIncludes.indexes)[25] = includeIndexes;
        ((int[][]) sIncludes.layoutIds)[25] = includeLayoutIds;
        // This maps view ids to slots 34 to 66, which follow the bound views in slots 0 to 33.
        // mapBindings uses the map to fill those slots by id lookup for views that carry no
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kbGifSearchBox, 34);
        sViewsWithIds.put(R.id.kbComposingScroll, 35);
        sViewsWithIds.put(R.id.kbComposingText, 36);
        sViewsWithIds.put(R.id.imageLeft, 37);
        sViewsWithIds.put(R.id.imageRight, 38);
        sViewsWithIds.put(R.id.kbTranslateResult, 39);
        sViewsWithIds.put(R.id.kbGifSearchHint, 40);
        sViewsWithIds.put(R.id.kbSearchField, 41);
        sViewsWithIds.put(2131362510, 42);
        sViewsWithIds.put(R.id.panelLayout, 43);
        sViewsWithIds.put(R.id.kbTranslateFrame, 44);
        sViewsWithIds.put(R.id.recyclerBottom, 45);
        sViewsWithIds.put(R.id.kbProBadge, 46);
        sViewsWithIds.put(R.id.kbFontStrip, 47);
        sViewsWithIds.put(R.id.kbSymbolPanel, 48);
        sViewsWithIds.put(R.id.kbSymbolTabs, 49);
        sViewsWithIds.put(R.id.kbSymbolPager, 50);
        sViewsWithIds.put(R.id.kbTextArtPager, 51);
        sViewsWithIds.put(R.id.kbTextArtPanel, 52);
        sViewsWithIds.put(R.id.kbTextArtTabs, 53);
        sViewsWithIds.put(R.id.kbGifGrid, 54);
        sViewsWithIds.put(R.id.kbGifPanel, 55);
        sViewsWithIds.put(R.id.kbGifCategories, 56);
        sViewsWithIds.put(R.id.keyboardView, 57);
        sViewsWithIds.put(R.id.kbTranslatePanel, 58);
        sViewsWithIds.put(R.id.kbReviewNo, 59);
        sViewsWithIds.put(2131362359, 60);
        sViewsWithIds.put(R.id.kbReviewYes, 61);
        sViewsWithIds.put(R.id.mini, 62);
        sViewsWithIds.put(R.id.kbReviewAction, 63);
        sViewsWithIds.put(R.id.kbReviewTitle, 64);
        sViewsWithIds.put(R.id.kbReviewSubtitle, 65);
        sViewsWithIds.put(R.id.kbReviewDescription, 66);
    }

    public KeyboardBindingImpl(View view) {
        // mapBindings walks the inflated tree and returns a 67-element array indexed as set up in
        // the static block. The private constructor then casts its entries.
        this(view, mapBindings(null, view, 67, sIncludes, sViewsWithIds));
    }

    private KeyboardBindingImpl(View view, Object[] bindings) {
        // The casts must follow the superclass parameter order exactly, because many parameters
        // share a type. Index 0 is the root RelativeLayout and index 33 is the included progress
        // binding rather than a view.
        super(null, view, (CardView) bindings[12], (CardView) bindings[31], (CardView) bindings[32],
                (AppCompatEditText) bindings[41], (FrameLayout) bindings[46], (FrameLayout) bindings[44],
                (GiphyGridView) bindings[54], (HorizontalScrollView) bindings[35],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[17], (ImageView) bindings[37],
                (ImageView) bindings[38], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[9], (ImageView) bindings[40], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[23],
                (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[8],
                (StylishLatinKeyboardView) bindings[57], (LiveVisibilityBindingImpl) bindings[33],
                (RelativeLayout) bindings[18], (LinearLayout) bindings[55], (LinearLayout) bindings[43],
                (RelativeLayout) bindings[52], (LinearLayout) bindings[16], (RecyclerView) bindings[49],
                (RecyclerView) bindings[56], (RecyclerView) bindings[53], (RecyclerView) bindings[47],
                (RecyclerView) bindings[45], (LinearLayout) bindings[39], (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[58], (RelativeLayout) bindings[30], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[34], (RelativeLayout) bindings[0], (RelativeLayout) bindings[48],
                (RelativeLayout) bindings[29], (LinearLayout) bindings[24], (RelativeLayout) bindings[21],
                (RelativeLayout) bindings[28], (AppCompatTextView) bindings[64], (AppCompatTextView) bindings[65],
                (AppCompatTextView) bindings[66], (AppCompatTextView) bindings[63],
                (AppCompatTextView) bindings[59], (AppCompatTextView) bindings[61], (TextView) bindings[36],
                (View) bindings[13], (View) bindings[14], (View) bindings[15], (ViewPager2) bindings[51],
                (ViewPager2) bindings[50]);
        // Clearing the tags removes the binding markers the layout placed on bound views, so a
        // later lookup does not treat them as unbound binding views.
        cardView12.setTag(null);
        cardView31.setTag(null);
        cardView32.setTag(null);
        imageView5.setTag(null);
        imageView17.setTag(null);
        imageView20.setTag(null);
        imageView11.setTag(null);
        imageView9.setTag(null);
        imageView6.setTag(null);
        imageView2.setTag(null);
        imageView23.setTag(null);
        imageView19.setTag(null);
        imageView26.setTag(null);
        imageView22.setTag(null);
        imageView8.setTag(null);
        // The included binding sits at index 33. Registering it as contained ties it to this
        // binding, so lifecycle updates reach it as well.
        androidx.databinding.ViewDataBinding included = keyboardState;
        if (included != null) {
            setContainedBinding(included);
        }
        relativeLayout18.setTag(null);
        linearLayout16.setTag(null);
        mboundView10 = (CardView) bindings[10];
        mboundView10.setTag(null);
        mboundView25 = (FrameLayout) bindings[25];
        mboundView25.setTag(null);
        mboundView27 = (RelativeLayout) bindings[27];
        mboundView27.setTag(null);
        mboundView3 = (RelativeLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        relativeLayout7.setTag(null);
        relativeLayout30.setTag(null);
        relativeLayout1.setTag(null);
        relativeLayout0.setTag(null);
        relativeLayout29.setTag(null);
        linearLayout24.setTag(null);
        relativeLayout21.setTag(null);
        relativeLayout28.setTag(null);
        view13.setTag(null);
        view14.setTag(null);
        view15.setTag(null);

        // setRootTag lets the binding be found again from its root view. invalidateAll then
        // replaces the initial all-ones flag value with the single full-rebind bit and schedules
        // the first executeBindings.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flag check is made under the same lock that writers use. Pending work in the
        // included progress binding also counts, so a caller waits for both.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (keyboardState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A field change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        KeyboardViewModel viewModel = this.stateHolder;
        // This uses the View visibility constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        int goneVisibility = 8;
        androidx.databinding.ObservableBoolean topCardState;
        int optionVisibility;
        int optionHiddenVisibility;
        int blurVisibility;
        int headerVisibility;
        int styleVisibility;
        int emojisVisibility;
        int recentVisibility;
        int blurHiddenVisibility;
        int symbolsVisibility;
        boolean styleSelected;
        boolean topCardVisible;
        int topCardVisibility;
        int shiftVisibility;

        // 0x36ff covers the observed-field bits 0x1 to 0x80, 0x200, 0x400, plus 0x1000 and 0x2000.
        // It excludes the listener bit 0x800. If only setClickListener ran, the flags are 0x800,
        // this gate fails, and the whole read phase is skipped.
        if ((0x36ffL & dirtyFlags) != 0L) {
            // Every block follows the same pattern. A null viewModel gives a null observable,
            // updateRegistration then drops any earlier listener in that slot, and the value
            // defaults to false. For this block, false makes the header GONE.
            long headerDirty = dirtyFlags & 0x3001L;
            if (headerDirty != 0L) {
                androidx.databinding.ObservableBoolean headerState;
                if (viewModel != null) {
                    headerState = (androidx.databinding.ObservableBoolean) viewModel.headerState;
                } else {
                    headerState = null;
                }
                updateRegistration(0, headerState);
                boolean value;
                if (headerState != null) {
                    value = headerState.get();
                } else {
                    value = false;
                }
                if (headerDirty != 0L) {
                    // This stores the branch outcome as a high bit in the local copy only.
                    // mDirtyFlags is never touched here.
                    dirtyFlags |= value ? 34359738368L : 17179869184L;
                }
                if (!value) {
                    headerVisibility = 8;
                } else {
                    headerVisibility = 0;
                }
            } else {
                headerVisibility = 0;
            }

            // Slot 1 is registered to topCardState. true gives VISIBLE for cardView12 and false
            // gives GONE.
            if ((dirtyFlags & 0x3002L) != 0L) {
                if (viewModel != null) {
                    topCardState = (androidx.databinding.ObservableBoolean) viewModel.topCardState;
                } else {
                    topCardState = null;
                }
                updateRegistration(1, topCardState);
                if (topCardState != null) {
                    topCardVisible = topCardState.get();
                } else {
                    topCardVisible = false;
                }
                if ((dirtyFlags & 0x40003002L) != 0L) {
                    if (topCardVisible) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if (topCardVisible) {
                    topCardVisibility = 0;
                } else {
                    topCardVisibility = 8;
                }
            } else {
                // These are placeholders when the top card is not dirty. If the style bit later
                // lands on not selected, the 0x40000000 block re-reads the real value before the
                // combined visibility uses it.
                topCardVisible = false;
                topCardVisibility = 0;
                topCardState = null;
            }

            // Unlike the other blocks, false maps to INVISIBLE (4) rather than GONE. The three
            // shift views keep their layout space when hidden.
            long shiftDirty = dirtyFlags & 0x3004L;
            if (shiftDirty != 0L) {
                androidx.databinding.ObservableBoolean shiftState;
                if (viewModel != null) {
                    shiftState = (androidx.databinding.ObservableBoolean) viewModel.shiftState;
                } else {
                    shiftState = null;
                }
                updateRegistration(2, shiftState);
                boolean value;
                if (shiftState != null) {
                    value = shiftState.get();
                } else {
                    value = false;
                }
                if (shiftDirty != 0L) {
                    dirtyFlags |= value ? 32768L : 16384L;
                }
                if (!value) {
                    shiftVisibility = 4;
                } else {
                    shiftVisibility = 0;
                }
            } else {
                shiftVisibility = 0;
            }

            long styleDirty = dirtyFlags & 0x3008L;
            if (styleDirty != 0L) {
                androidx.databinding.ObservableBoolean styleState;
                if (viewModel != null) {
                    styleState = (androidx.databinding.ObservableBoolean) viewModel.styleState;
                } else {
                    styleState = null;
                }
                updateRegistration(3, styleState);
                boolean value;
                if (styleState != null) {
                    value = styleState.get();
                } else {
                    value = false;
                }
                if (styleDirty != 0L) {
                    dirtyFlags |= value ? 8388608L : 4194304L;
                }
                if (!value) {
                    styleVisibility = 8;
                } else {
                    styleVisibility = 0;
                }
            } else {
                styleVisibility = 0;
            }

            long recentDirty = dirtyFlags & 0x3010L;
            if (recentDirty != 0L) {
                androidx.databinding.ObservableBoolean recentState;
                if (viewModel != null) {
                    recentState = (androidx.databinding.ObservableBoolean) viewModel.recentState;
                } else {
                    recentState = null;
                }
                updateRegistration(4, recentState);
                boolean value;
                if (recentState != null) {
                    value = recentState.get();
                } else {
                    value = false;
                }
                if (recentDirty != 0L) {
                    dirtyFlags |= value ? 134217728L : 67108864L;
                }
                if (!value) {
                    recentVisibility = 8;
                } else {
                    recentVisibility = 0;
                }
            } else {
                recentVisibility = 0;
            }

            // This reads topCardState a second time under slot 5. After both registrations, one
            // change to it marks both 0x2 and 0x20. The two results are opposites, so mboundView4
            // and relativeLayout7 swap visibility.
            long optionDirty = dirtyFlags & 0x3020L;
            if (optionDirty != 0L) {
                androidx.databinding.ObservableBoolean optionState;
                if (viewModel != null) {
                    optionState = (androidx.databinding.ObservableBoolean) viewModel.topCardState;
                } else {
                    optionState = null;
                }
                updateRegistration(5, optionState);
                boolean value;
                if (optionState != null) {
                    value = optionState.get();
                } else {
                    value = false;
                }
                if (optionDirty != 0L) {
                    dirtyFlags |= value ? 137472507904L : 68736253952L;
                }
                if (value) {
                    optionVisibility = 0;
                } else {
                    optionVisibility = 8;
                }
                if (value) {
                    optionHiddenVisibility = 8;
                } else {
                    optionHiddenVisibility = 0;
                }
            } else {
                optionVisibility = 0;
                optionHiddenVisibility = 0;
            }

            // Slot 6 watches blurState. true shows linearLayout16 and hides mboundView3, and false
            // does the reverse.
            long blurDirty = dirtyFlags & 0x3040L;
            if (blurDirty != 0L) {
                androidx.databinding.ObservableBoolean blurState;
                if (viewModel != null) {
                    blurState = (androidx.databinding.ObservableBoolean) viewModel.blurState;
                } else {
                    blurState = null;
                }
                updateRegistration(6, blurState);
                boolean value;
                if (blurState != null) {
                    value = blurState.get();
                } else {
                    value = false;
                }
                if (blurDirty != 0L) {
                    dirtyFlags |= value ? 2228224L : 1114112L;
                }
                if (value) {
                    blurHiddenVisibility = 8;
                } else {
                    blurHiddenVisibility = 0;
                }
                blurVisibility = value ? 0 : 8;
            } else {
                blurVisibility = 0;
                blurHiddenVisibility = 0;
            }

            // styleState is registered again under slot 7. The mask also includes 0x2, so a
            // top-card change re-evaluates the combined result too. A false result sets 0x40000000
            // for the later block.
            long styleSelectedDirty = dirtyFlags & 0x3082L;
            if (styleSelectedDirty != 0L) {
                androidx.databinding.ObservableBoolean styleSelectedState;
                if (viewModel != null) {
                    styleSelectedState = (androidx.databinding.ObservableBoolean) viewModel.styleState;
                } else {
                    styleSelectedState = null;
                }
                updateRegistration(7, styleSelectedState);
                if (styleSelectedState != null) {
                    styleSelected = styleSelectedState.get();
                } else {
                    styleSelected = false;
                }
                if (styleSelectedDirty != 0L) {
                    if (styleSelected) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                styleSelected = false;
            }

            // Slot 9 watches emojisState and drives relativeLayout30.
            long emojisDirty = dirtyFlags & 0x3200L;
            if (emojisDirty != 0L) {
                androidx.databinding.ObservableBoolean emojisState;
                if (viewModel != null) {
                    emojisState = (androidx.databinding.ObservableBoolean) viewModel.emojisState;
                } else {
                    emojisState = null;
                }
                updateRegistration(9, emojisState);
                boolean value;
                if (emojisState != null) {
                    value = emojisState.get();
                } else {
                    value = false;
                }
                if (emojisDirty != 0L) {
                    dirtyFlags |= value ? 524288L : 262144L;
                }
                if (!value) {
                    emojisVisibility = 8;
                } else {
                    emojisVisibility = 0;
                }
            } else {
                emojisVisibility = 0;
            }

            // Slot 10 watches symbolsState. Its change bit 0x400 is set inline in onFieldChange,
            // not through a helper.
            long symbolsDirty = dirtyFlags & 0x3400L;
            if (symbolsDirty != 0L) {
                androidx.databinding.ObservableBoolean symbolsState;
                if (viewModel != null) {
                    symbolsState = (androidx.databinding.ObservableBoolean) viewModel.symbolsState;
                } else {
                    symbolsState = null;
                }
                updateRegistration(10, symbolsState);
                boolean value;
                if (symbolsState != null) {
                    value = symbolsState.get();
                } else {
                    value = false;
                }
                if (symbolsDirty != 0L) {
                    dirtyFlags |= value ? 8589934592L : 4294967296L;
                }
                symbolsVisibility = value ? 0 : 8;
            } else {
                symbolsVisibility = 0;
            }
        } else {
            // These defaults never reach a view. Every apply block below except the listener block
            // is gated by a mask inside 0x36ff, so all of them are skipped when this branch runs.
            styleSelected = false;
            blurVisibility = 0;
            emojisVisibility = 0;
            symbolsVisibility = 0;
            blurHiddenVisibility = 0;
            headerVisibility = 0;
            shiftVisibility = 0;
            recentVisibility = 0;
            optionHiddenVisibility = 0;
            styleVisibility = 0;
            optionVisibility = 0;
            topCardState = null;
            topCardVisible = false;
            topCardVisibility = 0;
        }

        // The top card state is also needed when the style is not selected.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // When viewModel is null this falls back to the local topCardState, which may itself
            // be null. In that case topCardVisible keeps its earlier value, and the resulting
            // visibility follows from that.
            androidx.databinding.ObservableBoolean state = viewModel != null
                    ? (androidx.databinding.ObservableBoolean) viewModel.topCardState : topCardState;
            updateRegistration(1, state);
            if (state != null) {
                topCardVisible = state.get();
            }
            if ((dirtyFlags & 0x40003002L) != 0L) {
                if (topCardVisible) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            topCardVisibility = topCardVisible ? 0 : 8;
        }

        // Worked example: if styleSelected is true, linearLayout24 becomes GONE (8). If it is
        // false and the top card is true, linearLayout24 becomes VISIBLE (0). If it is false and
        // the top card is false, linearLayout24 becomes GONE.
        long combinedDirty = dirtyFlags & 0x3082L;
        int combinedVisibility;
        if (combinedDirty != 0L) {
            combinedVisibility = !styleSelected ? topCardVisibility : goneVisibility;
        } else {
            combinedVisibility = 0;
        }

        // From here each view is written only when one of its source bits, or the full-rebind bit,
        // survived the snapshot. This avoids redundant setVisibility calls.
        if ((dirtyFlags & 0x3002L) != 0L) {
            this.cardView12.setVisibility(topCardVisibility);
        }

        // This runs for a listener change (0x800) or a full rebind (0x2000). The same listener,
        // possibly null, goes on every clickable view.
        if ((dirtyFlags & 0x2800L) != 0L) {
            this.cardView31.setOnClickListener(clickListener);
            this.cardView32.setOnClickListener(clickListener);
            this.imageView5.setOnClickListener(clickListener);
            this.imageView17.setOnClickListener(clickListener);
            this.imageView11.setOnClickListener(clickListener);
            this.imageView9.setOnClickListener(clickListener);
            this.imageView6.setOnClickListener(clickListener);
            this.imageView2.setOnClickListener(clickListener);
            this.imageView19.setOnClickListener(clickListener);
            this.imageView26.setOnClickListener(clickListener);
            this.imageView22.setOnClickListener(clickListener);
            this.imageView8.setOnClickListener(clickListener);
            this.relativeLayout29.setOnClickListener(clickListener);
            this.relativeLayout28.setOnClickListener(clickListener);
        }

        // The blur images are applied only on a full rebind. No observable change reapplies them.
        if ((dirtyFlags & 0x2000L) != 0L) {
            BindingAdapters.setBlurBackgroundImage(this.imageView17);
            BindingAdapters.setBlurFramesImage(this.imageView20);
            BindingAdapters.setBlurBackgroundImage(this.imageView6);
            BindingAdapters.setBlurFramesImage(this.imageView23);
            BindingAdapters.setBlurFramesImage(this.imageView19);
            BindingAdapters.setBlurFramesImage(this.imageView26);
            BindingAdapters.setBlurFramesImage(this.imageView22);
        }

        if ((dirtyFlags & 0x3001L) != 0L) {
            this.relativeLayout18.setVisibility(headerVisibility);
        }

        if ((dirtyFlags & 0x3040L) != 0L) {
            this.linearLayout16.setVisibility(blurVisibility);
            this.mboundView3.setVisibility(blurHiddenVisibility);
        }

        if ((dirtyFlags & 0x3010L) != 0L) {
            this.mboundView10.setVisibility(recentVisibility);
            this.relativeLayout21.setVisibility(recentVisibility);
        }

        if ((dirtyFlags & 0x3008L) != 0L) {
            this.mboundView27.setVisibility(styleVisibility);
        }

        // Both views take values from the same boolean with opposite mappings, so exactly one of
        // them is VISIBLE after this block.
        if ((dirtyFlags & 0x3020L) != 0L) {
            this.mboundView4.setVisibility(optionVisibility);
            this.relativeLayout7.setVisibility(optionHiddenVisibility);
        }

        if ((0x3200L & dirtyFlags) != 0L) {
            this.relativeLayout30.setVisibility(emojisVisibility);
        }

        if ((0x3400L & dirtyFlags) != 0L) {
            this.relativeLayout1.setVisibility(symbolsVisibility);
        }

        if (combinedDirty != 0L) {
            this.linearLayout24.setVisibility(combinedVisibility);
        }

        // All three views share the shift result, so they always appear or become INVISIBLE
        // together.
        if ((dirtyFlags & 0x3004L) != 0L) {
            this.view13.setVisibility(shiftVisibility);
            this.view14.setVisibility(shiftVisibility);
            this.view15.setVisibility(shiftVisibility);
        }

        // The included progress binding is run last, after this binding's own views are set.
        executeBindingsOn(keyboardState);
    }

    @Override
    public final void setClickListener(View.OnClickListener newValue) {
        // The steps run in order: store the listener, mark 0x800 under the lock, notify property
        // observers, then schedule a rebind. executeBindings reads the field only when that pass
        // runs.
        this.clickListener = newValue;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. The full-rebind bit is part of every apply mask,
            // so any bits already set add nothing.
            mDirtyFlags = 8192L;
        }
        this.keyboardState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot number passed to updateRegistration, and it picks the dirty
        // bit. The casts only confirm the sender type, and their results are not used.
        switch (localFieldId) {
            case 0:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeFirstModel(fieldId);
                }
            case 1:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeSecondModel(fieldId);
                }
            case 2:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeShiftState(fieldId);
                }
            case 3:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeStyleState(fieldId);
                }
            case 4:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeRecentState(fieldId);
                }
            case 5:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeOptionState(fieldId);
                }
            case 6:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeGifState(fieldId);
                }
            case 7:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeBlurState(fieldId);
                }
            case 8:
                {
                    LiveVisibilityBindingImpl binding = (LiveVisibilityBindingImpl) sender;
                    // Slot 8 carries the included LiveVisibilityBindingImpl. A whole-value change
                    // marks 0x100.
                    return onChangeTextVisibility(fieldId);
                }
            case 9:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    return onChangeEmojiState(fieldId);
                }
            case 10:
                {
                    androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) sender;
                    // As in the helper methods, only field id 0 marks a change. That is the id an
                    // ObservableBoolean reports from set.
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x400L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 0x1 under the lock and reports true so the framework requests a rebind.
     * Any other id leaves the flags alone and returns false. The other helpers below repeat this
     * pattern, each with its own bit.
     */
    public final boolean onChangeFirstModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeShiftState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStyleState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeRecentState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * This is reached from slot 6, which executeBindings registers to blurState. Its bit 0x40 is
     * the one the blur block tests with 0x3040.
     */
    public final boolean onChangeGifState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * This is reached from slot 7, which executeBindings registers to styleState. Its bit 0x80
     * feeds the 0x3082 combined-visibility checks.
     */
    public final boolean onChangeBlurState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTextVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEmojiState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
