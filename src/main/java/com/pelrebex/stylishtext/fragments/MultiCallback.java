/*
 * Serves several unrelated callbacks from one class, and each callback casts target to the type it
 * needs, so a mismatched target throws ClassCastException. On the billing path, a successful setup
 * clears the premium screen's lists and starts four asynchronous queries: the product details for
 * a subscription and for an in-app product, then the owned purchases of each type. Each query is
 * answered by its own PremiumPurchaseListener. A disconnect reconnects through a new instance with
 * the same activity, so each successful reconnection runs the whole setup sequence again.
 */
package com.pelrebex.stylishtext.fragments;

import androidx.databinding.ObservableBoolean;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrebex.stylishtext.keyboard.CustomThemeActivity;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;

import app.keyboard.events.AppUtils;
import app.keyboard.events.IndexCallback;
import app.keyboard.events.PremiumPurchaseListener;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import result.ResultUtils;

import java.util.ArrayList;

/**
 * One class for several callers: target is the screen (or the state) the caller hands in. The
 * billing methods need a NewPremiumActivity, onIndexSelected a CustomThemeActivity, onComplete a
 * CancellableContinuation; the list and category screens only read target back.
 */
public class MultiCallback implements IndexCallback, BillingClientStateListener, OnCompleteListener {
    /**
     * No constructor checks the type; the cast happens only when a callback runs.
     */
    public Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 means OK. Any other code leaves the activity unchanged and starts no
        // queries or retries here.
        if (billingResult.getResponseCode() == 0) {
            NewPremiumActivity newPremiumActivity = (NewPremiumActivity) this.target;
            // Both flags are set and the collections emptied before any query goes out, so the
            // asynchronous results fill fresh lists.
            newPremiumActivity.isPurchasing = true;
            newPremiumActivity.isRestoring = true;
            newPremiumActivity.items.clear();
            newPremiumActivity.planDetails.clear();
            ArrayList productList = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder subsProduct = QueryProductDetailsParams.Product.newBuilder();
            subsProduct.setProductId("monthlymembership");
            subsProduct.setProductType("subs");
            productList.add(subsProduct.build());
            QueryProductDetailsParams.Builder subsHolder = QueryProductDetailsParams.newBuilder();
            subsHolder.setProductList(productList);
            QueryProductDetailsParams subsParams = subsHolder.build();
            BillingClient billingClient = newPremiumActivity.purchaseManager;
            if (billingClient == null) {
                // Throws UninitializedPropertyAccessException, so the throw null after it is never
                // reached; the same pattern guards each later use of purchaseManager.
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // Each query gets its own listener instance, told apart by the number passed with the
            // activity (3, 4, 0 and 1 across the four queries).
            billingClient.queryProductDetailsAsync(subsParams, new PremiumPurchaseListener(newPremiumActivity, 3));
            productList.clear();
            QueryProductDetailsParams.Product.Builder inAppProduct = QueryProductDetailsParams.Product.newBuilder();
            inAppProduct.setProductId("premiummembership");
            inAppProduct.setProductType("inapp");
            productList.add(inAppProduct.build());
            QueryProductDetailsParams.Builder inAppHolder = QueryProductDetailsParams.newBuilder();
            inAppHolder.setProductList(productList);
            QueryProductDetailsParams inAppParams = inAppHolder.build();
            BillingClient billingClient2 = newPremiumActivity.purchaseManager;
            if (billingClient2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingClient2.queryProductDetailsAsync(inAppParams, new PremiumPurchaseListener(newPremiumActivity, 4));
            newPremiumActivity.cachedPrices.clear();
            // The subscription flag is reset to false just before its purchase query is sent; the
            // lifetime flag below is handled the same way for in-app purchases.
            AppUtils.setMonthlyMembership(newPremiumActivity.getActivity(), false);
            BillingClient billingClient3 = newPremiumActivity.purchaseManager;
            if (billingClient3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            QueryPurchasesParams.Builder subsPurchases = QueryPurchasesParams.newBuilder();
            subsPurchases.setProductType("subs");
            billingClient3.queryPurchasesAsync(subsPurchases.build(), new PremiumPurchaseListener(newPremiumActivity, 0));
            AppUtils.setLifetimeMembership(newPremiumActivity.getActivity(), false);
            BillingClient billingClient4 = newPremiumActivity.purchaseManager;
            if (billingClient4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            QueryPurchasesParams.Builder inAppPurchases = QueryPurchasesParams.newBuilder();
            inAppPurchases.setProductType("inapp");
            billingClient4.queryPurchasesAsync(inAppPurchases.build(), new PremiumPurchaseListener(newPremiumActivity, 1));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        NewPremiumActivity newPremiumActivity = (NewPremiumActivity) this.target;
        // selectedTab serves as the retry counter and is never reset here. Traced from 0,
        // disconnects one to five store 1 to 5 and reconnect, while the sixth stores 6 and
        // returns.
        int attempts = newPremiumActivity.selectedTab + 1;
        newPremiumActivity.selectedTab = attempts;
        // Reconnection is retried at most five times
        if (attempts > 5) {
            return;
        }
        BillingClient billingClient = newPremiumActivity.purchaseManager;
        if (billingClient != null) {
            // A new instance wrapping the same activity means a successful reconnection runs
            // onBillingSetupFinished again.
            billingClient.startConnection(new MultiCallback(newPremiumActivity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The selected index is ignored; preferences are reapplied first, and then the customized
        // flag is raised so observers update.
        CustomThemeActivity activity = (CustomThemeActivity) this.target;
        activity.applyPreferences();
        ((ObservableBoolean) activity.observables.customized).set(true);
    }

    @Override
    public void onComplete(Task task) {
        // The exception is checked before cancellation, so a failed task always resumes with a
        // failure even if it was also cancelled.
        Exception exception = task.getException();
        Object obj = this.target;
        if (exception == null) {
            if (task.isCanceled()) {
                ((CancellableContinuation) obj).cancel(null);
                return;
            } else {
                ((CancellableContinuation) obj).resumeWith(task.getResult());
                return;
            }
        }
        ((CancellableContinuation) obj).resumeWith(ResultUtils.createFailure(exception));
    }

    /**
     * Leaves target null, so it must be assigned before any callback runs.
     */
    public MultiCallback() {
    }
}
