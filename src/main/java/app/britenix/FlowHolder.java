/*
 * Wraps a row_view_pager_britenix binding and sets up its inner RecyclerView once per holder, with
 * a centered, auto-measuring FlowLayoutManager and no item animator; BritenixGroupAdapter then
 * only swaps the adapter on each bind.
 */
package app.britenix;

import app.flow.Alignment;

import app.ui.binding.AbstractRecyclerViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrebex.stylishtext.keyboard.widget.flowlayoutmanager.FlowLayoutManager;

public final class FlowHolder extends RecyclerView.ViewHolder {
  public final AbstractRecyclerViewBinding binding;

  public FlowHolder(AbstractRecyclerViewBinding abstractRecyclerViewBinding) {
    super(abstractRecyclerViewBinding.getRoot());
    this.binding = abstractRecyclerViewBinding;
    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
    flowLayoutManager.setAutoMeasureEnabled(true);
    flowLayoutManager.layoutOptions.alignment = Alignment.CENTER;
    RecyclerView recyclerView = abstractRecyclerViewBinding.recyclerView;
    // With no animator, adapter swaps and full refreshes redraw without change animations.
    recyclerView.setItemAnimator(null);
    recyclerView.setLayoutManager(flowLayoutManager);
  }
}
