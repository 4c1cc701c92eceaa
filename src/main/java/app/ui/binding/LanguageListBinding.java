/*
 * Binds a language picker of thirteen cards, each with a row layout, icon and label, to thirteen
 * ObservableBoolean selection flags on a LanguageListViewModel and to one shared click listener.
 * The constructor tags each card with a language code so the shared listener can tell cards apart.
 * Observable changes and setClickHandler set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads only the flags whose bits are set,
 * re-registers their observers and passes each value to its row, icon and label. A change to one
 * language's local id or bit must be made in onFieldChange, its onChange method and both masks in
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelrebex.stylishtext.R;

import db.model.BindingAdapters;
import viewmodel.LanguageListViewModel;

public final class LanguageListBinding extends ThemeCardsBinding {
    /**
     * These are the slots for views found by ID rather than by layout tag. Of the 55 slots from
     * mapBindings, slot 0 is the root and slots 1–52 hold four views per card: the card at 4k+1,
     * then its row layout, icon and label (for example card 29, then 30, 31 and 32).
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.appBarLayout, 53);
        viewIdIndex.put(R.id.toolbar, 54);
    }


    /**
     * Bit 1 << n belongs to the language observable registered under local id n (n = 0..12, so 1
     * through 4096), and 8192 belongs to the click handler. 16384 and 32768 are in every language
     * mask, and invalidateAll sets 32768. The field starts at -1, with every bit set, until the
     * constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    /**
     * Row numbers follow neither card order nor language order; executeBindings fixes which flag
     * each row shows, for example rowLayout1, rowIcon1 and rowLabel1 show germanSelected.
     */
    public final LinearLayout rowLayout1;
    public final AppCompatImageView rowIcon1;
    public final AppCompatTextView rowLabel1;

    public final LinearLayout rowLayout2;
    public final AppCompatImageView rowIcon2;
    public final AppCompatTextView rowLabel2;

    public final LinearLayout rowLayout3;
    public final AppCompatImageView rowIcon3;

    public final LinearLayout rowLayout4;
    public final AppCompatTextView rowLabel3;

    public final LinearLayout rowLayout5;
    public final AppCompatImageView rowIcon5;
    public final AppCompatTextView rowLabel5;

    public final LinearLayout rowLayout6;
    public final AppCompatImageView rowIcon6;
    public final AppCompatTextView rowLabel6;
    public final AppCompatImageView rowIcon4;

    public final LinearLayout rowLayout7;
    public final AppCompatImageView rowIcon7;
    public final AppCompatTextView rowLabel7;

    public final LinearLayout rowLayout8;
    public final AppCompatImageView rowIcon8;
    public final AppCompatTextView rowLabel8;

    public final LinearLayout rowLayout9;
    public final AppCompatImageView rowIcon9;
    public final AppCompatTextView rowLabel4;
    public final AppCompatTextView rowLabel9;
    public final LinearLayout rowLayout10;
    public final AppCompatImageView rowIcon10;
    public final AppCompatTextView rowLabel10;
    public final LinearLayout rowLayout11;
    public final AppCompatImageView rowIcon11;
    public final AppCompatTextView rowLabel11;
    public final LinearLayout rowLayout12;
    public final AppCompatImageView rowIcon12;
    public final AppCompatTextView rowLabel12;
    public final LinearLayout rowLayout13;
    public final AppCompatImageView rowIcon13;
    public final AppCompatTextView rowLabel13;

    /**
     * All 55 slots are mapped in one pass over the view tree and handed to the private
     * constructor, which casts each slot to its expected view type; a layout whose slot holds
     * another type fails there with ClassCastException.
     */
    public LanguageListBinding(View root) {
        this(root, mapBindings(null, root, 55, null, viewIdIndex));
    }

    private LanguageListBinding(View root, Object[] bindings) {
        // Slots 1 to 49, stepping by 4, are the cards, passed in a fixed order; slot 54 is the
        // toolbar found by ID.
        super(null, root, (CardView) bindings[29], (CardView) bindings[1], (CardView) bindings[21],
                (CardView) bindings[9], (CardView) bindings[5], (CardView) bindings[33], (CardView) bindings[41],
                (CardView) bindings[45], (CardView) bindings[37], (CardView) bindings[17], (CardView) bindings[13],
                (CardView) bindings[25], (CardView) bindings[49], (MaterialToolbar) bindings[54]);
        // The card tags are set to language codes instead of being cleared. Every card gets the
        // same click listener, so the clicked view's getTag() is what tells them apart, and a
        // changed or duplicated code changes what that listener sees.
        this.cardOne.setTag("ar");
        this.cardTwo.setTag("en");
        this.cardThree.setTag("fr");
        this.cardFour.setTag("de");
        this.cardFive.setTag("hi");
        this.cardSix.setTag("in");
        this.cardSeven.setTag("it");
        this.cardEight.setTag("ms");
        this.cardNine.setTag("fa");
        this.cardTen.setTag("pt");
        this.cardEleven.setTag("ru");
        this.cardTwelve.setTag("es");
        this.cardThirteen.setTag("tr");
        // This clears the binding tags that mapBindings used to locate the root and each row view.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        LinearLayout linearLayout1 = (LinearLayout) bindings[10];
        this.rowLayout1 = linearLayout1;
        this.rowLayout1.setTag(null);
        AppCompatImageView appCompatImageView1 = (AppCompatImageView) bindings[11];
        this.rowIcon1 = appCompatImageView1;
        this.rowIcon1.setTag(null);
        AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[12];
        this.rowLabel1 = appCompatTextView1;
        this.rowLabel1.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[14];
        this.rowLayout2 = linearLayout2;
        this.rowLayout2.setTag(null);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindings[15];
        this.rowIcon2 = appCompatImageView2;
        this.rowIcon2.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[16];
        this.rowLabel2 = appCompatTextView2;
        this.rowLabel2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) bindings[18];
        this.rowLayout3 = linearLayout3;
        this.rowLayout3.setTag(null);
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindings[19];
        this.rowIcon3 = appCompatImageView3;
        this.rowIcon3.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) bindings[2];
        this.rowLayout4 = linearLayout4;
        this.rowLayout4.setTag(null);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[20];
        this.rowLabel3 = appCompatTextView3;
        this.rowLabel3.setTag(null);
        LinearLayout linearLayout5 = (LinearLayout) bindings[22];
        this.rowLayout5 = linearLayout5;
        this.rowLayout5.setTag(null);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) bindings[23];
        this.rowIcon5 = appCompatImageView4;
        this.rowIcon5.setTag(null);
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[24];
        this.rowLabel5 = appCompatTextView4;
        this.rowLabel5.setTag(null);
        LinearLayout linearLayout6 = (LinearLayout) bindings[26];
        this.rowLayout6 = linearLayout6;
        this.rowLayout6.setTag(null);
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) bindings[27];
        this.rowIcon6 = appCompatImageView5;
        this.rowIcon6.setTag(null);
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) bindings[28];
        this.rowLabel6 = appCompatTextView5;
        this.rowLabel6.setTag(null);
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) bindings[3];
        this.rowIcon4 = appCompatImageView6;
        this.rowIcon4.setTag(null);
        LinearLayout linearLayout7 = (LinearLayout) bindings[30];
        this.rowLayout7 = linearLayout7;
        this.rowLayout7.setTag(null);
        AppCompatImageView appCompatImageView7 = (AppCompatImageView) bindings[31];
        this.rowIcon7 = appCompatImageView7;
        this.rowIcon7.setTag(null);
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) bindings[32];
        this.rowLabel7 = appCompatTextView6;
        this.rowLabel7.setTag(null);
        LinearLayout linearLayout8 = (LinearLayout) bindings[34];
        this.rowLayout8 = linearLayout8;
        this.rowLayout8.setTag(null);
        AppCompatImageView appCompatImageView8 = (AppCompatImageView) bindings[35];
        this.rowIcon8 = appCompatImageView8;
        this.rowIcon8.setTag(null);
        AppCompatTextView appCompatTextView7 = (AppCompatTextView) bindings[36];
        this.rowLabel8 = appCompatTextView7;
        this.rowLabel8.setTag(null);
        LinearLayout linearLayout9 = (LinearLayout) bindings[38];
        this.rowLayout9 = linearLayout9;
        this.rowLayout9.setTag(null);
        AppCompatImageView appCompatImageView9 = (AppCompatImageView) bindings[39];
        this.rowIcon9 = appCompatImageView9;
        this.rowIcon9.setTag(null);
        AppCompatTextView appCompatTextView8 = (AppCompatTextView) bindings[4];
        this.rowLabel4 = appCompatTextView8;
        this.rowLabel4.setTag(null);
        AppCompatTextView appCompatTextView9 = (AppCompatTextView) bindings[40];
        this.rowLabel9 = appCompatTextView9;
        this.rowLabel9.setTag(null);
        LinearLayout linearLayout10 = (LinearLayout) bindings[42];
        this.rowLayout10 = linearLayout10;
        this.rowLayout10.setTag(null);
        AppCompatImageView appCompatImageView10 = (AppCompatImageView) bindings[43];
        this.rowIcon10 = appCompatImageView10;
        this.rowIcon10.setTag(null);
        AppCompatTextView appCompatTextView10 = (AppCompatTextView) bindings[44];
        this.rowLabel10 = appCompatTextView10;
        this.rowLabel10.setTag(null);
        LinearLayout linearLayout11 = (LinearLayout) bindings[46];
        this.rowLayout11 = linearLayout11;
        this.rowLayout11.setTag(null);
        AppCompatImageView appCompatImageView11 = (AppCompatImageView) bindings[47];
        this.rowIcon11 = appCompatImageView11;
        this.rowIcon11.setTag(null);
        AppCompatTextView appCompatTextView11 = (AppCompatTextView) bindings[48];
        this.rowLabel11 = appCompatTextView11;
        this.rowLabel11.setTag(null);
        LinearLayout linearLayout12 = (LinearLayout) bindings[50];
        this.rowLayout12 = linearLayout12;
        this.rowLayout12.setTag(null);
        AppCompatImageView appCompatImageView12 = (AppCompatImageView) bindings[51];
        this.rowIcon12 = appCompatImageView12;
        this.rowIcon12.setTag(null);
        AppCompatTextView appCompatTextView12 = (AppCompatTextView) bindings[52];
        this.rowLabel12 = appCompatTextView12;
        this.rowLabel12.setTag(null);
        LinearLayout linearLayout13 = (LinearLayout) bindings[6];
        this.rowLayout13 = linearLayout13;
        this.rowLayout13.setTag(null);
        AppCompatImageView appCompatImageView13 = (AppCompatImageView) bindings[7];
        this.rowIcon13 = appCompatImageView13;
        this.rowIcon13.setTag(null);
        AppCompatTextView appCompatTextView13 = (AppCompatTextView) bindings[8];
        this.rowLabel13 = appCompatTextView13;
        this.rowLabel13.setTag(null);

        // setRootTag links the root view to this binding. invalidateAll then sets bit 32768, which
        // every mask in executeBindings contains, so the first pass reads all thirteen flags and
        // attaches the listener to every card.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read happens under the same lock that the setters and onChange methods write under,
        // so a bit set on another thread is seen here.
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are dropped; that loses nothing
            // because 32768 alone selects every block in executeBindings.
            this.dirtyFlags = 32768L;
        }

        requestRebind();
    }

    // Each registered language observable owns one dirty bit, indexed by its local field id.
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        boolean changed;
        // fieldId is the local id given to updateRegistration, and fieldIndex is the property id
        // the observable reported; only 0, the whole-object id that ObservableBoolean.set notifies
        // with, counts. For example, turkish is registered as 9, so its change goes through
        // onChange9 and sets 512. executeBindings then refreshes rowLayout12 under mask 49664 =
        // 32768 + 16384 + 512.
        switch (fieldId) {
            case 0:
                changed = this.onChange0(fieldIndex);
                break;
            case 1:
                changed = this.onChange1(fieldIndex);
                break;
            case 2:
                changed = this.onChange2(fieldIndex);
                break;
            case 3:
                changed = this.onChange3(fieldIndex);
                break;
            case 4:
                changed = this.onChange4(fieldIndex);
                break;
            case 5:
                changed = this.onChange5(fieldIndex);
                break;
            case 6:
                changed = this.onChange6(fieldIndex);
                break;
            case 7:
                changed = this.onChange7(fieldIndex);
                break;
            case 8:
                changed = this.onChange8(fieldIndex);
                break;
            case 9:
                changed = this.onChange9(fieldIndex);
                break;
            case 10:
                changed = this.onChange10(fieldIndex);
                break;
            case 11:
                changed = this.onChange11(fieldIndex);
                break;
            // French, local id 12, is handled inline with the same rule and sets 4096, which is
            // inside mask 53248 in executeBindings.
            case 12:
                changed = false;
                if (fieldIndex == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4096L;
                        changed = true;
                    }
                }
                break;
            // Ids outside 0–12 are never registered here, so they report no change and no rebind
            // is requested.
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        // The listener is stored before the bit is set, so the requested rebind attaches the new
        // one. A null listener is stored as-is and later clears every card's listener.
        this.clickHandler = clickHandler;
        synchronized(this) {
            // 8192 is only in mask 40960, so a new listener is re-attached to the cards without
            // re-reading any language flag; mask 57343 leaves out 8192.
            this.dirtyFlags |= 8192L;
        }

        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * onChange0 through onChange11 share one shape. For property id 0 they set bit 1 << n, where n
     * is the local id, and return true so a rebind is requested; any other property id is ignored.
     * Here n is 0, for spanish, with bit 1.
     */
    public final boolean onChange0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Local id 3 is english: bit 8 feeds mask 49160, which refreshes rowLayout4.
     */
    public final boolean onChange3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Local id 6 is russian: bit 64 feeds mask 49216, which refreshes rowLayout2.
     */
    public final boolean onChange6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Local id 8 is hindi: bit 256 feeds mask 49408, which refreshes rowLayout13.
     */
    public final boolean onChange8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onChange10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Local id 11 is persian: bit 2048 feeds mask 51200, which refreshes rowLayout9.
     */
    public final boolean onChange11(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2048L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so an observable that changes while the
        // views are being updated sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The fields are read once into locals, so the whole pass works from one view model and
        // one listener.
        View.OnClickListener clickHandler = this.clickHandler;
        LanguageListViewModel viewModel = this.viewModel;
        // A language whose block below is skipped keeps its default false. That false never
        // reaches a view, because each row is only updated under the same mask as the read that
        // computes its flag.
        boolean spanishSelected = false;
        boolean arabicSelected = false;
        boolean indonesianSelected = false;
        boolean englishSelected = false;
        boolean italianSelected = false;
        boolean malaySelected = false;
        boolean russianSelected = false;
        boolean portugueseSelected = false;
        boolean hindiSelected = false;
        boolean turkishSelected = false;
        boolean germanSelected = false;
        boolean persianSelected = false;
        boolean frenchSelected = false;
        // 57343 is every bit from 1 to 32768 except 8192, so a change to the click handler alone
        // skips all thirteen reads.
        if ((dirtyFlags & 57343L) != 0L) {
            // Each block tests 32768 + 16384 plus its own bit; here 49153 = 32768 + 16384 + 1 for
            // spanish on local id 0.
            if ((dirtyFlags & 49153L) != 0L) {
                androidx.databinding.ObservableBoolean spanish = null;
                if (viewModel != null) {
                    spanish = viewModel.spanishSelected;
                }

                // This registers slot 0 on the current spanish observable, replacing any earlier
                // one. When viewModel is null the observable is null, the slot is left unobserved
                // and the flag reads false, so the row shows as not selected.
                this.updateRegistration(0, spanish);
                spanishSelected = spanish == null ? false : spanish.get();
            }

            if ((dirtyFlags & 49154L) != 0L) {
                androidx.databinding.ObservableBoolean arabic = null;
                if (viewModel != null) {
                    arabic = viewModel.arabicSelected;
                }

                this.updateRegistration(1, arabic);
                arabicSelected = arabic == null ? false : arabic.get();
            }

            if ((dirtyFlags & 49156L) != 0L) {
                androidx.databinding.ObservableBoolean indonesian = null;
                if (viewModel != null) {
                    indonesian = viewModel.indonesianSelected;
                }

                this.updateRegistration(2, indonesian);
                indonesianSelected = indonesian == null ? false : indonesian.get();
            }

            if ((dirtyFlags & 49160L) != 0L) {
                androidx.databinding.ObservableBoolean english = null;
                if (viewModel != null) {
                    english = viewModel.englishSelected;
                }

                this.updateRegistration(3, english);
                englishSelected = english == null ? false : english.get();
            }

            if ((dirtyFlags & 49168L) != 0L) {
                androidx.databinding.ObservableBoolean italian = null;
                if (viewModel != null) {
                    italian = viewModel.italianSelected;
                }

                this.updateRegistration(4, italian);
                italianSelected = italian == null ? false : italian.get();
            }

            if ((dirtyFlags & 49184L) != 0L) {
                androidx.databinding.ObservableBoolean malay = null;
                if (viewModel != null) {
                    malay = viewModel.malaySelected;
                }

                this.updateRegistration(5, malay);
                malaySelected = malay == null ? false : malay.get();
            }

            if ((dirtyFlags & 49216L) != 0L) {
                androidx.databinding.ObservableBoolean russian = null;
                if (viewModel != null) {
                    russian = viewModel.russianSelected;
                }

                this.updateRegistration(6, russian);
                russianSelected = russian == null ? false : russian.get();
            }

            if ((dirtyFlags & 49280L) != 0L) {
                androidx.databinding.ObservableBoolean portuguese = null;
                if (viewModel != null) {
                    portuguese = viewModel.portugueseSelected;
                }

                this.updateRegistration(7, portuguese);
                portugueseSelected = portuguese == null ? false : portuguese.get();
            }

            if ((dirtyFlags & 49408L) != 0L) {
                androidx.databinding.ObservableBoolean hindi = null;
                if (viewModel != null) {
                    hindi = viewModel.hindiSelected;
                }

                this.updateRegistration(8, hindi);
                hindiSelected = hindi == null ? false : hindi.get();
            }

            if ((dirtyFlags & 49664L) != 0L) {
                androidx.databinding.ObservableBoolean turkish = null;
                if (viewModel != null) {
                    turkish = viewModel.turkishSelected;
                }

                this.updateRegistration(9, turkish);
                turkishSelected = turkish == null ? false : turkish.get();
            }

            // Local id 10 and bit 1024 belong to german, whose value drives rowLayout1 below.
            if ((dirtyFlags & 50176L) != 0L) {
                androidx.databinding.ObservableBoolean german = null;
                if (viewModel != null) {
                    german = viewModel.germanSelected;
                }

                this.updateRegistration(10, german);
                germanSelected = german == null ? false : german.get();
            }

            if ((dirtyFlags & 51200L) != 0L) {
                androidx.databinding.ObservableBoolean persian = null;
                if (viewModel != null) {
                    persian = viewModel.persianSelected;
                }

                this.updateRegistration(11, persian);
                persianSelected = persian == null ? false : persian.get();
            }

            // French uses local id 12 and bit 4096 (53248 = 49152 + 4096), the case that
            // onFieldChange handles inline.
            if ((dirtyFlags & 53248L) != 0L) {
                androidx.databinding.ObservableBoolean french = null;
                if (viewModel != null) {
                    french = viewModel.frenchSelected;
                }

                this.updateRegistration(12, french);
                frenchSelected = french == null ? false : french.get();
            }
        }

        // 40960 = 32768 + 8192, so the listener is re-attached on a full invalidate or after
        // setClickHandler, never for a language change alone.
        if ((dirtyFlags & 40960L) != 0L) {
            this.cardOne.setOnClickListener(clickHandler);
            this.cardTwo.setOnClickListener(clickHandler);
            this.cardThree.setOnClickListener(clickHandler);
            this.cardFour.setOnClickListener(clickHandler);
            this.cardFive.setOnClickListener(clickHandler);
            this.cardSix.setOnClickListener(clickHandler);
            this.cardSeven.setOnClickListener(clickHandler);
            this.cardEight.setOnClickListener(clickHandler);
            this.cardNine.setOnClickListener(clickHandler);
            this.cardTen.setOnClickListener(clickHandler);
            this.cardEleven.setOnClickListener(clickHandler);
            this.cardTwelve.setOnClickListener(clickHandler);
            this.cardThirteen.setOnClickListener(clickHandler);
        }

        // Each row update uses exactly the mask of the read that computed its flag; if the two
        // ever differ, a row could be given the default false.
        if ((dirtyFlags & 50176L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout1, germanSelected);
            BindingAdapters.bindIconSelected(this.rowIcon1, germanSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel1, germanSelected);
        }

        if ((dirtyFlags & 49216L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout2, russianSelected);
            BindingAdapters.bindIconSelected(this.rowIcon2, russianSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel2, russianSelected);
        }

        if ((dirtyFlags & 49280L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout3, portugueseSelected);
            BindingAdapters.bindIconSelected(this.rowIcon3, portugueseSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel3, portugueseSelected);
        }

        // English's row is rowLayout4 with rowIcon4 and rowLabel4, in slots 2–4 just after the
        // card in slot 1.
        if ((dirtyFlags & 49160L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout4, englishSelected);
            BindingAdapters.bindIconSelected(this.rowIcon4, englishSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel4, englishSelected);
        }

        if ((dirtyFlags & 53248L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout5, frenchSelected);
            BindingAdapters.bindIconSelected(this.rowIcon5, frenchSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel5, frenchSelected);
        }

        if ((dirtyFlags & 49153L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout6, spanishSelected);
            BindingAdapters.bindIconSelected(this.rowIcon6, spanishSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel6, spanishSelected);
        }

        if ((dirtyFlags & 49154L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout7, arabicSelected);
            BindingAdapters.bindIconSelected(this.rowIcon7, arabicSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel7, arabicSelected);
        }

        if ((dirtyFlags & 49156L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout8, indonesianSelected);
            BindingAdapters.bindIconSelected(this.rowIcon8, indonesianSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel8, indonesianSelected);
        }

        if ((dirtyFlags & 51200L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout9, persianSelected);
            BindingAdapters.bindIconSelected(this.rowIcon9, persianSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel9, persianSelected);
        }

        if ((dirtyFlags & 49168L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout10, italianSelected);
            BindingAdapters.bindIconSelected(this.rowIcon10, italianSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel10, italianSelected);
        }

        if ((dirtyFlags & 49184L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout11, malaySelected);
            BindingAdapters.bindIconSelected(this.rowIcon11, malaySelected);
            BindingAdapters.bindLabelSelected(this.rowLabel11, malaySelected);
        }

        if ((dirtyFlags & 49664L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout12, turkishSelected);
            BindingAdapters.bindIconSelected(this.rowIcon12, turkishSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel12, turkishSelected);
        }

        // rowLayout13, in slots 6–8, shows hindi. These blocks can run in any order, because each
        // touches only its own row's views.
        if ((dirtyFlags & 49408L) != 0L) {
            BindingAdapters.bindRowSelected(this.rowLayout13, hindiSelected);
            BindingAdapters.bindIconSelected(this.rowIcon13, hindiSelected);
            BindingAdapters.bindLabelSelected(this.rowLabel13, hindiSelected);
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This reports every variable id as not handled, so the view model and listener cannot be
        // set by variable id.
        return false;
    }
}
