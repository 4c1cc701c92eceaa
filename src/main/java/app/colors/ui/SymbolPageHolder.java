/*
 * Row holder for one symbol page: it takes the nested RecyclerView from the grid binding once, at
 * construction, and throws if the binding has none.
 */
package app.colors.ui;

import app.ui.binding.AbstractRecyclerGridBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SymbolPageHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public SymbolPageHolder(AbstractRecyclerGridBinding binding) {
        super(binding.mRoot);
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recSymbols");
        this.recyclerView = recyclerView;
    }
}
