package app.keyboard.events;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.pelrebex.stylishtext.keyboard.NewPremiumActivity;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PremiumPurchaseListener implements H1.o_2, H1.p_2 {
    // Selects which query this listener answers (subscriptions or one-time products)
    public final int mode;
    public final NewPremiumActivity activity;

    public PremiumPurchaseListener(NewPremiumActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void a(H1.h result, List purchaseList) {
        NewPremiumActivity premiumActivity = activity;
        switch (mode) {
            case 0: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    if (purchase.a() == 1) {
                        for (String product : (ArrayList<String>) purchase.c()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            AppUtils.logActivityMessage(premiumActivity.getActivity(), "product = " + product + ", purchaseToken = " + purchase.b() + ", purchaseTime = " + purchase.c.optLong("purchaseTime"));
                            premiumActivity.cachedPrices.put(product, purchase.b());
                            if ("monthlymembership".equals(product)) {
                                AppUtils.setMonthlyMembership(premiumActivity.getActivity(), true);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (Purchase purchase : (List<Purchase>) purchaseList) {
                    if (purchase.a() == 1) {
                        for (String product : (ArrayList<String>) purchase.c()) {
                            boolean firstEvent = AppUtils.isFirstEvent;
                            AppUtils.logActivityMessage(premiumActivity.getActivity(), "product = " + product + ", purchaseToken = " + purchase.b() + ", purchaseTime = " + purchase.c.optLong("purchaseTime"));
                            if ("premiummembership".equals(product)) {
                                AppUtils.setLifetimeMembership(premiumActivity.getActivity(), true);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void b(H1.h result, List purchaseList) {
        int defaultValue = NewPremiumActivity.defaultValue;
        int responseCode = result.a;
        NewPremiumActivity premiumActivity = activity;
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (premiumActivity.isFirstLoad) {
                    premiumActivity.isFirstLoad = false;
                    Toast.makeText(premiumActivity.getActivity(), 2131952075, Toast.LENGTH_SHORT).show();
                }
            } else if (premiumActivity.isFirstLoad) {
                premiumActivity.isFirstLoad = false;
                Toast.makeText(premiumActivity.getActivity(), 2131952053, Toast.LENGTH_SHORT).show();
            }
        } else if (purchaseList != null) {
            for (Purchase purchase : (List<Purchase>) purchaseList) {
                if (premiumActivity.isFirstLoad) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    AppUtils.logActivityMessage(premiumActivity.getActivity(), "purchase = " + purchase);
                    if (purchase.a() == 1) {
                        // Acknowledge the purchase if it has not been acknowledged yet
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            premiumActivity.isFirstLoad = false;
                            String purchaseToken = purchase.b();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            H1.a_2 acknowledgeParams = new H1.a_2();
                            acknowledgeParams.a = purchaseToken;
                            H1.c_2 billingClient = premiumActivity.purchaseManager;
                            billingClient.a(acknowledgeParams, premiumActivity.insetsListener);
                        }

                        if (!((androidx.databinding.e_2) premiumActivity.observableState.a).b) {
                            AppUtils.setLifetimeMembership(premiumActivity.getActivity(), true);
                        } else {
                            AppUtils.setMonthlyMembership(premiumActivity.getActivity(), true);
                        }

                        premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 1));
                        Intent fontIntent = new Intent();
                        fontIntent.setAction("unlockFontReciever");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(premiumActivity.getApplicationContext()).sendBroadcast(fontIntent);
                        Intent themeIntent = new Intent();
                        themeIntent.setAction("themeUnlocked");
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(premiumActivity.getApplicationContext()).sendBroadcast(themeIntent);
                        premiumActivity.setResult(Activity.RESULT_OK);
                        premiumActivity.finish();
                    }
                }
            }
        }
    }

    public void handlePlanDetails(H1.h result, ArrayList productList) {
        NewPremiumActivity premiumActivity = activity;
        switch (mode) {
            case 3: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (H1.n_2 product : (ArrayList<H1.n_2>) productList) {
                    premiumActivity.items.add(product);
                    List offers = product.h;
                    for (H1.m_2 offer : (List<H1.m_2>) offers) {
                        HashMap planInfo = new HashMap<>();
                        planInfo.put("baseId", product.c);
                        planInfo.put("productId", offer.a);
                        planInfo.put("price", ((H1.k_2) offer.c.a.get(0)).a);
                        premiumActivity.planDetails.put(offer.a, planInfo);
                    }
                }

                premiumActivity.isPurchasing = false;
                if (!premiumActivity.isRestoring) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    PreferenceUtils.saveString(premiumActivity.getActivity(), "planPrice", new f6.n_2().h(premiumActivity.planDetails));
                }

                premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 0));
                break;
            }
            default: {
                int defaultValue = NewPremiumActivity.defaultValue;
                for (H1.n_2 product : (ArrayList<H1.n_2>) productList) {
                    premiumActivity.items.add(product);
                    HashMap planInfo = new HashMap<>();
                    planInfo.put("baseId", product.c);
                    planInfo.put("productId", product.c);
                    H1.j_2 offerDetails = product.a();
                    planInfo.put("price", offerDetails.a);
                    premiumActivity.planDetails.put(product.c, planInfo);
                }

                premiumActivity.isRestoring = false;
                if (!premiumActivity.isPurchasing) {
                    boolean firstEvent = AppUtils.isFirstEvent;
                    PreferenceUtils.saveString(premiumActivity.getActivity(), "planPrice", new f6.n_2().h(premiumActivity.planDetails));
                }

                premiumActivity.runOnUiThread(new PremiumUiTask(premiumActivity, 2));
                break;
            }
        }
    }
}
