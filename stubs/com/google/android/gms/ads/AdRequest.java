// Stand-in for Google Mobile Ads (not served here): one ad request; the app sets no targeting, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
