/*
 * Stands in for the ads SDK's interstitial ad (play-services-ads), which is not served. No ad is
 * ever loaded here, so the screens' interstitialAd stays null.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
