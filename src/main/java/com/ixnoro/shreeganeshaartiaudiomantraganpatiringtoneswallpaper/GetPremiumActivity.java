/*
 * Runs the purchase screen for the ad-free product. The button starts a billing flow, and the
 * answer comes back in onPurchasesUpdated. That method writes the subscription flag and sets the
 * status text to subscribed, waiting or not purchased. The activity is its own billing listener.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Offers the ad-free subscription. A completed purchase sets "isSubscribed" in "MyPref", which
 * the other screens read to skip their ads; an unpaid answer leaves that flag as it was.
 */
public class GetPremiumActivity extends Activity implements PurchasesUpdatedListener {
    /**
     * Product id passed to launchBillingFlow on each tap.
     */
    static final String AD_FREE_PRODUCT = "ad_free";

    private SharedPreferences prefs;
    private BillingClient billingClient;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_premium);

        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        statusText = findViewById(R.id.premiumStatus);
        // A returning subscriber sees the subscribed status before any billing call.
        if (prefs.getBoolean("isSubscribed", false)) {
            statusText.setText(R.string.premium_status_subscribed);
        }

        // This activity is passed as the listener, so purchase answers arrive in
        // onPurchasesUpdated.
        billingClient = new BillingClient(this, this);
        findViewById(R.id.subscribeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusText.setText(R.string.premium_status_waiting);
                billingClient.launchBillingFlow(AD_FREE_PRODUCT);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result) {
        if (result.isPurchased()) {
            // apply writes in the background, but the new value can be read from "MyPref" at once.
            prefs.edit().putBoolean("isSubscribed", true).apply();
            statusText.setText(R.string.premium_status_subscribed);
        } else if (prefs.getBoolean("isSubscribed", false)) {
            // An unpaid answer to a subscriber changes nothing: the subscription stands.
            statusText.setText(R.string.premium_status_subscribed);
        } else {
            // The format string takes the result's debug message as its argument.
            statusText.setText(getString(R.string.premium_status_not_purchased, result.getDebugMessage()));
        }
    }
}
