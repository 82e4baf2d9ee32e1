// Stand-in for the Google Play Billing Library (not served here), cut down to what GetPremiumActivity
// calls; its calls are simpler than the library's. Told the answer of a purchase flow.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result);
}
