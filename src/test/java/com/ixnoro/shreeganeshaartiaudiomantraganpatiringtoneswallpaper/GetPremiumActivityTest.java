/*
 * Robolectric tests for GetPremiumActivity's subscribe flow. Each test sets the answer
 * BillingClient gives through answerPurchasedForTests, taps Subscribe and drains the main looper
 * so the answer is handled. It then reads the status text and the "isSubscribed" preference. An
 * unpaid answer leaves the key absent. A paid answer sets it and the status, and a later unpaid
 * answer does not undo either.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetPremiumActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // The answer is a static setting, so it is reset before and after every test to keep a
        // paid answer from carrying over.
        BillingClient.answerPurchasedForTests(false);
    }

    @After
    public void tearDown() {
        BillingClient.answerPurchasedForTests(false);
    }

    /** Opens the screen, taps subscribe and lets the billing answer arrive; returns the status text. */
    private String subscribe() {
        GetPremiumActivity activity = Robolectric.buildActivity(GetPremiumActivity.class).setup().get();
        Button subscribe = activity.findViewById(R.id.subscribeButton);
        assertTrue(subscribe.isShown());
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();
        // The billing answer is handled as main-looper work, and idling runs it before the status
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.premiumStatus)).getText().toString();
    }

    @Test
    public void unpaidSubscribeLeavesAdsOn() {
        String status = subscribe();

        assertTrue(status, status.startsWith("Not purchased"));
        // contains() is used, so the key must be absent, not merely false.
        assertFalse(prefs.contains("isSubscribed"));
    }

    @Test
    public void purchaseTurnsAdsOffAndALaterUnpaidAnswerKeepsThemOff() {
        BillingClient.answerPurchasedForTests(true);

        String status = subscribe();

        assertEquals("Subscribed: ads are off.", status);
        assertTrue(prefs.getBoolean("isSubscribed", false));

        // Subscribe again, answered unpaid: the subscription stands.
        BillingClient.answerPurchasedForTests(false);
        assertEquals("Subscribed: ads are off.", subscribe());
        assertTrue(prefs.getBoolean("isSubscribed", false));
    }
}
