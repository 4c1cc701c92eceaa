/*
 * ViewHolder for a CardLabelBinding row that, on construction, also sets the owning
 * StyleListAdapter's host to the resources from AppUtils.getLocalizedResources(context, false);
 * each new holder overwrites that value.
 */
package app.britenix;

import app.ui.binding.CardLabelBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.AppUtils;

import app.ui3.StyleListAdapter;

public final class ContextHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public final CardLabelBinding binding;

    public ContextHolder(StyleListAdapter adapter, Context context, CardLabelBinding binding) {
        super(binding.getRoot());

        this.context = context;
        this.binding = binding;

        boolean firstEvent = AppUtils.isFirstEvent;
        adapter.host = AppUtils.getLocalizedResources(context, false);
    }

}
