/*
 * Clickable text span that opens the Play Store subscriptions page for the "monthlymembershipbase"
 * sku and this app's package, using a VIEW intent started from the premium activity.
 */
package app.keyboard.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;

public final class SubscriptionLinkSpan extends ClickableSpan {
    public final NewPremiumActivity activity;

    public SubscriptionLinkSpan(NewPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View textView) {
        Context context = activity;

        // Any failure, such as no app able to open the link, is swallowed, so the click silently
        // does nothing.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=monthlymembershipbase&package=" + context.getPackageName())));
        } catch (Exception e) {
        }
    }
}
