/*
 * Runs FuelService against a local FuelPriceServer and the Firebase node "fuel/time", whose keys
 * are epoch seconds rounded down to the hour. Before each test the whole "fuel" node is deleted
 * and the app is started, which captures the Intent MainActivity uses to start the service. Each
 * test then calls serve with a price before runService, because stopServer stops that server and
 * clears the proxy properties. The checks cover fetching at most once an hour, storing the price,
 * notifying only below the threshold, spending a coin per notification and the "LastNoti" hour.
 */
package com.privitra.airlinemanager2tools.Utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privitra.airlinemanager2tools.App;
import com.privitra.airlinemanager2tools.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import example.fuelprice.FuelPriceServer;

@RunWith(RobolectricTestRunner.class)
public class FuelServiceTest {
    final DatabaseReference prices = FirebaseDatabase.getInstance().getReference("fuel").child("time");
    /**
     * Integer division drops the part of the hour that has passed: 7,300 seconds gives 7300 / 3600
     * = 2, and 2 × 3600 = 7200. The service must store this hour's price under the same key.
     */
    final long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
    FuelPriceServer server;
    MainActivity main;
    Intent start;

    @Before
    public void startApp() {
        // Deleting the node keeps prices written by one test from being seen by the next.
        FirebaseDatabase.getInstance().getReference("fuel").setValue(null);
        main = App.start();
        start = shadowOf(main).getNextStartedService();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Sets the JVM's plain HTTP proxy properties to the local server's port, which is how the
     * service's price request reaches FuelPriceServer, and how server.requests() can count it.
     */
    private void serve(int price) throws Exception {
        server = new FuelPriceServer(price);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** Starts the service from MainActivity's intent and waits until this hour's price is stored. */
    private void runService() throws InterruptedException {
        // One full lifecycle (create, start command with startId 1, destroy) runs one check of the
        // price.
        Robolectric.buildService(FuelService.class, start).create().startCommand(0, 1).destroy();
        // App.waitFor polls until this hour's price exists; the extra App.idle(100) lets the
        // notification and preference writes finish before they are read.
        App.waitFor(() -> stored() != null);
        App.idle(100);
    }

    /**
     * The one-element array lets the anonymous listener hand its value out; App.idle(0) gives the
     * callback a chance to run, and null is returned when nothing is stored under this hour.
     */
    private Object stored() {
        Object[] value = {null};
        prices.child(hour + "").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        App.idle(0);
        return value[0];
    }

    /**
     * Formats each posted notification as "title / text" so a test can compare the whole list in
     * one assertion.
     */
    private List<String> posted() {
        List<String> out = new ArrayList<>();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications())
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        return out;
    }

    private SharedPreferences pref() {
        return main.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    @Test
    public void newHourFetchesStoresAndNotifiesOnce() throws Exception {
        // The previous hour's price of 600 is seeded, so this hour has no price yet and the server
        // must be asked.
        prices.child(hour - 3600 + "").setValue(600L);
        serve(450);
        runService();
        assertEquals(450L, stored());
        assertEquals(List.of("$ 450 per 1,000 Lbs / Fill full tank now!"), posted());
        // One notification spends one coin, leaving 2.
        assertEquals(2, pref().getInt("Coin", -1));

        runService();
        // A second run in the same hour finds the price stored: no new notification, still one
        // request to the server, and no coin spent.
        assertEquals(1, posted().size());
        assertEquals(1, server.requests());
        assertEquals(2, pref().getInt("Coin", -1));
    }

    @Test
    public void firstRunWithNoPriceYetFetchesAndStores() throws Exception {
        serve(450);
        runService();
        assertEquals(450L, stored());
    }

    @Test
    public void priceAboveTheThresholdOnlyMarksTheHour() throws Exception {
        prices.child(hour - 3600 + "").setValue(600L);
        serve(650);
        runService();
        assertEquals(650L, stored());
        assertEquals(List.of(), posted());
        // Even without a notification, "LastNoti" is set to this hour.
        assertEquals(hour, pref().getLong("LastNoti", 0));
    }

    @Test
    public void withoutCoinsTellsSoOnceAnHour() throws Exception {
        // With no coins, two runs in one hour post only one notice, the one asking the user to
        // view ads.
        pref().edit().putInt("Coin", 0).commit();
        prices.child(hour - 3600 + "").setValue(600L);
        serve(450);
        runService();
        runService();
        assertEquals(List.of("No more Coin / Please View Ads to get Unlock Fuel Notification!"), posted());
    }

    @Test
    public void priceOfThisHourIsUsedWithoutAskingTheServer() throws Exception {
        // A price already stored for this hour is used as it is, so the server gets no request,
        // and 420 is what the notification shows.
        prices.child(hour + "").setValue(420L);
        serve(450);
        runService();
        assertEquals(List.of("$ 420 per 1,000 Lbs / Fill full tank now!"), posted());
        assertEquals(0, server.requests());
    }
}
