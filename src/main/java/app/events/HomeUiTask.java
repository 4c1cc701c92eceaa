/*
 * A Runnable that applies one change to HomeActivity's UI, chosen by action. Action 0 loads an ad
 * into the ad container. Action 1 stops the reward button's pulse and hides the button and its
 * menu item. Action 2 reveals the premium button and its menu item. Any other code empties and
 * hides the ad container. ConsentDismissListener posts action 0 through the container.
 */
package app.events;

import android.view.animation.Animation;

import app.keyboard.events.AppUtils;
import com.pelrebex.stylishtext.HomeActivity;

public final class HomeUiTask implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeUiTask(HomeActivity context, int action) {
        this.action = action;
        this.activity = context;
    }

    @Override
    public final void run() {
        HomeActivity home = this.activity;
        switch (this.action) {
            case 0: {
                boolean firstEvent = AppUtils.isFirstEvent;
                AppUtils.loadAdIntoContainer(home, home.adContainer);
                return;
            }
            case 1: {
                Animation animation = home.pulseAnimation;
                // The pulse animation may not exist yet; clearAnimation still detaches any
                // animation set on the button.
                if (animation != null) {
                    animation.cancel();
                }

                home.rewardButton.clearAnimation();
                home.rewardButton.setVisibility(8);
                home.rewardMenuItem.setVisible(false);
                return;
            }
            case 2:
                home.premiumButton.setVisibility(0);
                home.premiumMenuItem.setVisible(true);
                return;
            default:
                home.adContainer.setVisibility(8);
                home.adContainer.removeAllViews();
        }
    }
}
