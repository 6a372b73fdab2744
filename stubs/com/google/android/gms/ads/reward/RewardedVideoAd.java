/*
 * Stand-in for the Mobile Ads SDK's rewarded video (the real SDK is not served). As with no
 * network, a load fails with ERROR_CODE_NO_FILL, unless a test has called
 * MobileAds.setFillForTest; a filled video, once shown, plays through and rewards at once.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Here show() rewards at once with fixed type "Coin" and amount 3, whereas the real SDK takes both
 * from the ad unit's settings and rewards only after the video is watched.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void pause(Context context);

    void resume(Context context);

    class Impl implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
            listener = rewardedVideoAdListener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = MobileAds.fillsRewarded();
                    if (loaded) listener.onRewardedVideoAdLoaded();
                    else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) return;
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {
                @Override
                public String getType() {
                    return "Coin";
                }

                @Override
                public int getAmount() {
                    return 3;
                }
            });
            listener.onRewardedVideoAdClosed();
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }
    }
}
