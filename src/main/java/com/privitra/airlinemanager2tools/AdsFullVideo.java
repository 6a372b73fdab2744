/*
 * Shows a spinner while it loads a rewarded video and an interstitial ad at the same time, then
 * grants coins stored under "Coin" in the "PREFERENCE" shared preferences. LoopCheck polls for the
 * rewarded video. On a network or no-fill error, onRewardedVideoAdFailedToLoad starts
 * LoopCheckTwo, which polls for the interstitial until about 10 seconds after lStart. The static
 * flags oneTime and twoTime gate the two loops and outlive the activity, so every finish() call
 * here is preceded by oneTime = true, letting the next launch poll again. A completed rewarded
 * video adds 3 coins, a closed interstitial adds 1, and each pushes the new total to
 * Home.HideButtonEarnCoin.
 */
package com.privitra.airlinemanager2tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdsFullVideo extends Activity implements RewardedVideoAdListener {
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    ProgressDialog mProgressDialog;
    /**
     * Load start time in whole seconds since the epoch; LoopCheckTwo measures its 10-second limit
     * from it.
     */
    Long lStart;
    Handler handler;
    /**
     * Static, so it outlives this activity. True means LoopCheck may still show the rewarded
     * video; it is set false once the video is shown.
     */
    static Boolean oneTime = true;
    /**
     * True lets LoopCheckTwo keep polling and show the interstitial; cleared once any ad is shown
     * or the rewarded video starts.
     */
    static Boolean twoTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_full_video);

        MobileAds.initialize(this,APP_ID);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener(){
           @Override
           public void onAdClosed(){
               // A missing value counts as 3, matching Home. The commit is synchronous, so Home
               // reads the new total.
               int Coin = getSharedPreferences("PREFERENCE",MODE_PRIVATE).getInt("Coin",3);
               getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("Coin", Coin + 1).commit();
               // Home's static views must already exist, so this relies on Home's view having been
               // created.
               Home.HideButtonEarnCoin(Coin+1);
               Toast.makeText(AdsFullVideo.this, "Earn 1 Coin", Toast.LENGTH_SHORT).show();
           }
        });

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mProgressDialog = new ProgressDialog(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        mProgressDialog.setMessage("Loading Ads ...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Integer seconds, so the timeout check fires at lStart + 11. For example, lStart = 1000
        // fires at 1011, which is 10 to 11 seconds after loading starts, plus up to one 250 ms
        // poll.
        lStart = System.currentTimeMillis()/1000;
        // Both ads load at once, so the interstitial may already be ready when the fallback
        // starts.
        mRewardedVideoAd.loadAd(AD_UNIT_ID, adRequest);
        mInterstitialAd.loadAd(adRequest);
        handler = new Handler();
        LoopCheck();
    }

    // Polls every 250 ms until the rewarded video is loaded, then shows it once.
    private void LoopCheck(){
        if(oneTime == true){
            // While the rewarded loop is still armed, the interstitial fallback is re-armed on
            // every poll.
            twoTime = true;
            handler.postDelayed(new Runnable() {
                public void run() {
                    synchronized (handler) {
                        // oneTime is checked again because it can change between posting and
                        // running.
                        if(mRewardedVideoAd.isLoaded() && oneTime == true){
                            oneTime=false;
                            mRewardedVideoAd.show();
                        }else{
                            // Polling has no limit here; it stops only when the video shows or
                            // onDestroy clears the handler.
                            LoopCheck();
                        }
                    }
                }
            }, 250);
        }
    }

    // Falls back to the interstitial, giving up after 10 seconds.
    private void LoopCheckTwo(){
        if(twoTime == true){
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The timeout is tested before readiness, so a late interstitial is never
                    // shown after the limit.
                    if((System.currentTimeMillis()/1000) > (lStart + 10)){
                        mProgressDialog.dismiss();
                        twoTime=false;
                        Toast.makeText(AdsFullVideo.this, "Please disable Ads Block :(", Toast.LENGTH_SHORT).show();
                        oneTime=true;
                        AdsFullVideo.this.finish();
                    }else if(mInterstitialAd.isLoaded() && twoTime == true){
                        mProgressDialog.dismiss();
                        twoTime=false;
                        // finish() follows show() immediately; the reward comes later through the
                        // interstitial's onAdClosed listener.
                        mInterstitialAd.show();
                        oneTime=true;
                        AdsFullVideo.this.finish();
                    }else{
                        LoopCheckTwo();
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mRewardedVideoAd.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending poll runnable so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        mProgressDialog.dismiss();
        oneTime=true;
        this.finish();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // An empty message means a fallback took over; only a non-empty message closes the
        // activity below.
        String what = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                what = "Invalid response";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                what = "The ad unit ID was incorrect";
                break;
            // Network and no-fill errors keep the spinner up and hand off to the interstitial
            // loop.
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                LoopCheckTwo();
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                LoopCheckTwo();
                break;
            default:
                what = "Error";
                break;
        }
        if(what.length() != 0){
            mProgressDialog.dismiss();
            Toast.makeText(AdsFullVideo.this, what, Toast.LENGTH_SHORT).show();
            oneTime=true;
            AdsFullVideo.this.finish();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // For example, a stored 2 becomes 5, and HideButtonEarnCoin(5) hides the earn button
        // because 5 > 3.
        int Coin = getSharedPreferences("PREFERENCE",MODE_PRIVATE).getInt("Coin",3);
        getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("Coin", Coin + 3).commit();
        Toast.makeText(this, "Earn 3 Coins", Toast.LENGTH_SHORT).show();
        Home.HideButtonEarnCoin(Coin + 3);
        oneTime=true;
        this.finish();
    }

    @Override
    public void onRewardedVideoStarted() {
        // Stops LoopCheckTwo from showing the interstitial over a playing video.
        twoTime = false;
        mProgressDialog.dismiss();
    }

}
