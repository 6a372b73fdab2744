/*
 * Starts the app twice and checks what Home shows. On the first start Home shows the bundled
 * database version and its airport and aircraft counts, with the coin label and earn button gone;
 * FuelService is started and the subtitle is "Home". On the second start the coin label reads
 * "Coins: 3", and it and the earn button are shown. Both screens are also printed line by line.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.privitra.airlinemanager2tools.Utility.FuelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start; also the README's start command, which prints what Home shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void homeShowsTheBundledDataAndTheCoinsFromTheSecondStart() {
        MainActivity first = App.start();
        View home = first.findViewById(R.id.fragment);
        print("First start", home);
        assertEquals("Database (" + MainActivity.getVersionDatabase() + ")", App.text(home, R.id.tv_database_home));
        assertEquals("Airport: 11", App.text(home, R.id.tv_airport_home));
        assertEquals("Factory A/C: 10 - Used A/C: 4", App.text(home, R.id.tv_aircraft_home));
        assertEquals(View.GONE, home.findViewById(R.id.tv_Coin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_Earn_Coin).getVisibility());
        // The next service the first activity started must be FuelService.
        assertEquals(FuelService.class.getName(), shadowOf(first).getNextStartedService().getComponent().getClassName());
        assertEquals("Home", first.getSupportActionBar().getSubtitle());

        View again = App.start().findViewById(R.id.fragment);
        print("Next start", again);
        // Only the second App.start shows coins; 3 is also the count from which one fuel
        // notification in FuelServiceTest leaves 2.
        assertEquals("Coins: 3", App.text(again, R.id.tv_Coin));
        assertTrue(again.findViewById(R.id.tv_Coin).isShown());
        assertTrue(again.findViewById(R.id.btn_Earn_Coin).isShown());
    }

    /**
     * Prints every non-empty text that App.texts finds under the view, after a title line.
     */
    private static void print(String title, View home) {
        System.out.println("== " + title + " ==");
        for (String text : App.texts(home))
            if (text.length() != 0) System.out.println(text);
    }
}
