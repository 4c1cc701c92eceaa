/*
 * Watches Play in-app update install progress for HomeActivity. BillingSkuListener registers it
 * when a flexible update starts, and HomeClickListener action 14 unregisters it after completing
 * the update.
 */
package app.events;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.pelrebex.stylishtext.HomeActivity;

public final class HomeActivityHolder implements InstallStateUpdatedListener {
    public final HomeActivity activity;

    public HomeActivityHolder(HomeActivity context) {
        this.activity = context;
    }

    /**
     * Once the flexible update is downloaded, Home offers the restart that installs it.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        // Earlier statuses, such as pending or downloading, are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            HomeActivity.showRetrySnackbar(activity);
        }
    }
}
