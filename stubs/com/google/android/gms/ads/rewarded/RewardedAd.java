/*
 * Stands in for the ads SDK's rewarded ad (play-services-ads), which is not served. No ad is ever
 * loaded here, so the screens' rewardedAd stays null.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

public abstract class RewardedAd {

    public abstract void show(Activity activity);
}
