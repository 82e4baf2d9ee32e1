// Stand-in for Google Mobile Ads (not served here): why an ad request failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
