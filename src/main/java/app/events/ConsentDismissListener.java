/*
 * After the consent form closes, checks whether consent now lets ads be requested. If so, ad setup
 * starts once per process on a background thread; otherwise HomeUiTask action 0 is posted to
 * Home's ad container. Any exception from the check or the scheduling is discarded.
 */
package app.events;

import app.keyboard.events.AppUtils;
import app.ui.DispatchRunnable;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.MyApplication;

import java.util.ArrayList;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentDismissListener(HomeActivity context) {
        this.activity = context;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ArrayList titles = HomeActivity.pageTitles;
        HomeActivity home = this.activity;
        boolean firstEvent = AppUtils.isFirstEvent;

        try {
            if (AppUtils.getConsentInformation(home).canRequestAds()) {
                // getAndSet makes the check and the flag change one atomic step, so only the first
                // dismissal in the process starts the thread.
                if (!MyApplication.consentRequested.getAndSet(true)) {
                    (new Thread(new DispatchRunnable(home, 14))).start();
                }
            } else {
                home.adContainer.post(new HomeUiTask(home, 0));
            }
        } catch (Exception ignored) {
        }
    }
}
