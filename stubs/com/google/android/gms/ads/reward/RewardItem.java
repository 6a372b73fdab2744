/* Stand-in for the Mobile Ads SDK's reward (the real SDK is not served). */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
