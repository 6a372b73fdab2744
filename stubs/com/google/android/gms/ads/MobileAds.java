/*
 * Stand-in for the Mobile Ads SDK entry point (the real SDK is not served). No network is used:
 * no ad ever fills, unless a test's own call to setFillForTest says so.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    static boolean fillRewarded = false;
    static boolean fillInterstitial = false;

    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance per call; the SDK returns a singleton.
        return new RewardedVideoAd.Impl();
    }

    /** For tests only: whether the next loads of each kind of ad fill. */
    public static void setFillForTest(boolean rewarded, boolean interstitial) {
        fillRewarded = rewarded;
        fillInterstitial = interstitial;
    }

    public static boolean fillsRewarded() {
        return fillRewarded;
    }
}
