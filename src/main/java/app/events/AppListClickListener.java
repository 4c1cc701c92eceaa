/*
 * Click handler for the app-list screen: actionType 0 closes the activity. Any other value copies
 * the select-all toggle's state into a boolean preference keyed by each listed app's package name,
 * and then into "allPackage".
 */
package app.events;

import android.view.View;

import com.pelrebex.stylishtext.AppListActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

public final class AppListClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppListActivity activity;

    public AppListClickListener(AppListActivity appListActivity, int i) {
        this.actionType = i;
        this.activity = appListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.activity.finish();
                return;
            default:
                // Every app gets the same checked state, and the adapter is notified after each
                // write. With an empty appItems, only allPackage is written.
                for (int i = 0; i < this.activity.appItems.size(); i++) {
                    if (this.activity.selectAllToggle.isChecked()) {
                        PreferenceUtils.putBoolean(this.activity, this.activity.appItems.get(i).packageName, true);
                    } else {
                        PreferenceUtils.putBoolean(this.activity, this.activity.appItems.get(i).packageName, false);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                }
                if (this.activity.selectAllToggle.isChecked()) {
                    PreferenceUtils.putBoolean(this.activity, "allPackage", true);
                } else {
                    PreferenceUtils.putBoolean(this.activity, "allPackage", false);
                }
                return;
        }
    }
}
