// Stand-in for Google Mobile Ads (not served here): what initialisation reports; there are no adapters to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
