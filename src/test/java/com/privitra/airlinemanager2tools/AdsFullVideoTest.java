/*
 * Robolectric tests of the earn-coin screen. Each test reaches it through Home's button, builds it
 * from the recorded intent, checks the loading dialog, and then lets the chosen ad-fill outcome
 * play out. Each test checks the toast, whether the screen finishes, and the stored "Coin" value,
 * with the counter shown on Home where relevant. The fill set through MobileAds.setFillForTest is
 * cleared after every test, so a filled test cannot affect the next one.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsFullVideoTest {
    MainActivity main;
    ActivityController<AdsFullVideo> controller;

    /** From the second start on, Home shows the Earn Coin button; it opens the ad screen. */
    private AdsFullVideo earnCoin() {
        // Two starts are needed; the second activity is the one kept and clicked.
        main = App.start();
        main = App.start();
        main.findViewById(R.id.btn_Earn_Coin).performClick();
        // The click only records the intent. Robolectric does not launch it, so the ad screen is
        // built from that intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(AdsFullVideo.class, intent).setup();
        AdsFullVideo ads = controller.get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading Ads ...", shadowOf(loading).getMessage().toString());
        return ads;
    }

    private int coins() {
        return main.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("Coin", -1);
    }

    @After
    public void noFill() {
        MobileAds.setFillForTest(false, false);
    }

    @Test
    public void withNoAdTheScreenGivesUpAfterTenSeconds() throws InterruptedException {
        AdsFullVideo ads = earnCoin();
        long start = System.currentTimeMillis();
        // Five seconds of looper time is not enough for the screen to give up.
        App.idle(5000);
        assertFalse(ads.isFinishing());
        // The screen counts wall-clock seconds.
        App.waitFor(ads::isFinishing);
        // Checks that at least 9 s of real time passed, a margin just below the ten-second limit.
        assertTrue(System.currentTimeMillis() - start >= 9000);
        assertEquals("Please disable Ads Block :(", App.toast());
        assertTrue(ads.isFinishing());
        // -1 is the getInt default, so the Coin key was never written and nothing was earned.
        assertEquals(-1, coins());
        // Once the screen is gone, nothing of it is left polling.
        controller.pause().stop().destroy();
        App.idle(1000);
        // Duration.ZERO as the next scheduled task time means the main looper has nothing pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void rewardedVideoEarnsThreeCoins() {
        // Only the rewarded video fills; the interstitial does not.
        MobileAds.setFillForTest(true, false);
        AdsFullVideo ads = earnCoin();
        App.idle(500);
        assertEquals("Earn 3 Coins", App.toast());
        assertTrue(ads.isFinishing());
        // 6 is the starting balance of 3 plus the 3 earned, matching the toast.
        assertEquals(6, coins());
        assertEquals("Coins: 6", App.text(main.findViewById(R.id.fragment), R.id.tv_Coin));
        // Home hides the Earn Coin button once the coins are earned.
        assertEquals(View.GONE, main.findViewById(R.id.btn_Earn_Coin).getVisibility());
    }

    @Test
    public void interstitialEarnsOneCoin() {
        MobileAds.setFillForTest(false, true);
        AdsFullVideo ads = earnCoin();
        App.idle(1000);
        assertEquals("Earn 1 Coin", App.toast());
        assertTrue(ads.isFinishing());
        // 4 is the starting balance of 3 plus the 1 coin from the interstitial.
        assertEquals(4, coins());
        assertEquals("Coins: 4", App.text(main.findViewById(R.id.fragment), R.id.tv_Coin));
    }
}
