/*
 * Shows installed apps as rows of one text view, with the app icon at its start and a radio mark
 * at its end. Each bind reloads the icon and rereads the app's stored boolean, so after
 * clickListener flips that setting, a notifyItemChanged on the row is enough to redraw its mark.
 */
package applist;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.IndexCallback;

import com.pelrebex.stylishtext.AppListActivity;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;

/**
 * Rows of the app list: the app's icon and label, and a radio mark that shows whether the app's
 * own setting (the preference named by its package) is on. A tap goes to clickListener with the
 * row's position.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    /**
     * All four fields are read during binding, so they must be set before the list is shown.
     */
    public AppListActivity activity;
    public ArrayList<AppItem> items;
    public PackageManager packageManager;
    public IndexCallback clickListener;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_star);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_access, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItem item = items.get(position);
        // The size is 40 dp in pixels. At density 2.0 that is 80 px, which gives a 40 px mark and
        // 20 px padding.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        Drawable icon = item.info.loadIcon(packageManager);
        icon.setBounds(0, 0, size, size);
        // An app with no stored setting defaults to false and shows unchecked.
        boolean enabled = PreferenceUtils.getBoolean(activity, item.packageName, false);
        Drawable mark = ContextCompat.getDrawable(activity, enabled ? R.drawable.ic_radiocheck : R.drawable.ic_radionotcheck);
        mark.setBounds(0, 0, size / 2, size / 2);
        holder.title.setText(item.label);
        holder.title.setCompoundDrawablesRelative(icon, null, mark, null);
        holder.title.setCompoundDrawablePadding(size / 4);
        // The position is read at tap time, so a row that moved since binding reports its current
        // index.
        holder.itemView.setOnClickListener(v -> clickListener.onIndexSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
