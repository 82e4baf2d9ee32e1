// Stand-in for Google Mobile Ads (not served here): a banner view. There is no ad service here, so
// every load ends in onAdFailedToLoad and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The failure is posted to the main looper, and the listener is read only then, so a
     * listener set right after loadAd (as the app does) still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        final LoadAdError error = new LoadAdError("No ad service here: banner " + adUnitId + " not loaded");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    /** No banner is ever shown or refreshed, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listener, so a load still pending when its screen closes reaches nobody. */
    public void destroy() {
        adListener = null;
    }
}
