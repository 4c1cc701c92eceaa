/*
 * Dialog click listener whose owner object and behavior depend on the kind fixed at construction.
 * The owner is cast to the type that kind expects, so a mismatched pair throws ClassCastException.
 * Kind 0 applies a language choice from the settings dialog. Kinds 1 and 2 re-sort a fragment's
 * list by one of two comparator modes and refresh its adapter. Any other kind cancels the dialog
 * and finishes the owning activity.
 */
package app.events;

import android.content.DialogInterface;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

import comparators.SortComparator;

import java.util.Collections;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be a SettingClickListener for kind 0, an ActionClickListener for kind 1, a
     * StatusActionListener for kind 2 and a StoryEditTemplateActivity otherwise.
     */
    public final Object owner;

    public ChoiceDialogListener(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (kind) {
            case 0: {
                SettingClickListener ctx = (SettingClickListener) this.owner;
                // i is the position in the twelve-entry label list built by SettingClickListener,
                // so this order of language codes must stay aligned with that list. Positions
                // beyond 11 do nothing. Example: i == 6 maps to "fr".
                if (i == 0) {
                    // changeLanguage is called only when the current locale's language differs, so
                    // picking the active language again does nothing.
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("en")) {
                        ctx.activity.changeLanguage("en");
                    }
                } else if (i == 1) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("hi")) {
                        ctx.activity.changeLanguage("hi");
                    }
                } else if (i == 2) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("de")) {
                        ctx.activity.changeLanguage("de");
                    }
                } else if (i == 3) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("ru")) {
                        ctx.activity.changeLanguage("ru");
                    }
                } else if (i == 4) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("pt")) {
                        ctx.activity.changeLanguage("pt");
                    }
                } else if (i == 5) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                        ctx.activity.changeLanguage("zh");
                    }
                } else if (i == 6) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("fr")) {
                        ctx.activity.changeLanguage("fr");
                    }
                } else if (i == 7) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("es")) {
                        ctx.activity.changeLanguage("es");
                    }
                } else if (i == 8) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
                        ctx.activity.changeLanguage("ar");
                    }
                } else if (i == 9) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("fa")) {
                        ctx.activity.changeLanguage("fa");
                    }
                } else if (i == 10) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("ms")) {
                        ctx.activity.changeLanguage("ms");
                    }
                } else if (i == 11) {
                    if (!ctx.activity.getResources().getConfiguration().locale.getLanguage().equals("tr")) {
                        ctx.activity.changeLanguage("tr");
                    }
                }
                break;
            }
            case 1: {
                com.pelrebex.stylishtext.fragments.ActionClickListener fragCtx = (com.pelrebex.stylishtext.fragments.ActionClickListener) this.owner;
                // Sorting runs only for a non-empty list with an existing adapter; position 0 uses
                // comparator mode 8 and any other position uses mode 9.
                if (fragCtx.fragment.bioItems.size() > 0) {
                    if (fragCtx.fragment.bioAdapter != null) {
                        if (i == 0) {
                            Collections.sort(fragCtx.fragment.bioItems, new SortComparator(8));
                            fragCtx.fragment.bioAdapter.notifyDataSetChanged();
                        } else {
                            Collections.sort(fragCtx.fragment.bioItems, new SortComparator(9));
                            fragCtx.fragment.bioAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case 2: {
                com.pelrebex.stylishtext.fragments.StatusActionListener fragCtx = (com.pelrebex.stylishtext.fragments.StatusActionListener) this.owner;
                if (fragCtx.owner.items.size() > 0) {
                    if (fragCtx.owner.adapter != null) {
                        if (i == 0) {
                            // Same pattern for this owner's list: mode 10 for position 0, mode 11
                            // otherwise.
                            Collections.sort(fragCtx.owner.items, new SortComparator(10));
                            fragCtx.owner.adapter.notifyDataSetChanged();
                        } else {
                            Collections.sort(fragCtx.owner.items, new SortComparator(11));
                            fragCtx.owner.adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            default: {
                // Cancels the dialog first, then closes the owning activity.
                d.cancel();
                StoryEditTemplateActivity activity = (StoryEditTemplateActivity) this.owner;
                activity.finish();
                break;
            }
        }

    }

}
