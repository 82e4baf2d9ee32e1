// Stand-in for the Google Play Billing Library (not served here), cut down to what GetPremiumActivity
// calls; its calls are simpler than the library's. The answer to one purchase flow.
package com.android.billingclient.api;

public class BillingResult {
    private final boolean purchased;
    private final String debugMessage;

    BillingResult(boolean purchased, String debugMessage) {
        this.purchased = purchased;
        this.debugMessage = debugMessage;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
