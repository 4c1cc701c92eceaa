package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.britenix.ColorAdapter;
import app.ui3.StyleListAdapter;

/**
 * Row clicks of the keyboard's tab strips and text-art lists. Kind 1: a symbol-page tab; kind 2:
 * a text-art item; kind 3: a text-art group tab. Tabs become the selected one; the row's position
 * goes to the adapter's callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(int kind, RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (kind == 2) {
            ColorAdapter colorAdapter = (ColorAdapter) adapter;
            if (colorAdapter.colorSettings != null) {
                colorAdapter.colorSettings.onIndexSelected(position);
            }
            return;
        }
        StyleListAdapter tabs = (StyleListAdapter) adapter;
        tabs.selectedPosition = position;
        tabs.notifyDataSetChanged();
        if (kind == 1) {
            if (tabs.settingClickListener != null) {
                tabs.settingClickListener.onIndexSelected(position);
            }
        } else if (tabs.britenixClickListener != null) {
            tabs.britenixClickListener.onIndexSelected(position);
        }
    }
}
