// Stand-in for the Google Play Billing Library (not served here), cut down to what GetPremiumActivity
// calls; its calls are simpler than the library's. There is no billing service here, so every purchase flow
// answers "not purchased"; only a test may make it answer "purchased" (answerPurchasedForTests).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;

public class BillingClient {
    private static boolean purchasedForTests;

    private final Context context;
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only, never called by the app: makes the following purchase flows succeed (true) or not. */
    public static void answerPurchasedForTests(boolean purchased) {
        purchasedForTests = purchased;
    }

    /** Buys productId; the answer reaches the listener on the main looper after this returns. */
    public void launchBillingFlow(String productId) {
        final BillingResult result = purchasedForTests
                ? new BillingResult(true, productId + " purchased")
                : new BillingResult(false, "no billing service here, " + productId + " was not bought");
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result);
            }
        });
    }
}
