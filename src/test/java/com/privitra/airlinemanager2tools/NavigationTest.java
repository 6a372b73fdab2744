/*
 * Checks the main activity's navigation between screens. The first test selects each menu item in
 * turn. After each one, exactly one fragment must be visible, it must be of the expected class,
 * and the action bar must show the expected subtitle. The second test opens Seat Configuration
 * from a Home button, leaves it, and returns through the menu, expecting the same fragment
 * instance with its typed text intact. Every action is followed by App.idle(100) before its checks
 * are read.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.privitra.airlinemanager2tools.Flight.FindAC;
import com.privitra.airlinemanager2tools.Flight.FindBest;
import com.privitra.airlinemanager2tools.Flight.FindRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void eachMenuItemShowsItsScreenAlone() {
        MainActivity activity = App.start();
        // Each row holds the menu item id, the fragment class that must then be the only visible
        // one, and the subtitle expected in the action bar; Home comes last, so the loop ends back
        // on the start screen.
        Object[][] screens = {
                {R.id.nav_find_best, FindBest.class, "Searching Routes"},
                {R.id.nav_seat_config, SeatConfig.class, "Seat Configuration"},
                {R.id.nav_setting, Setting.class, "Setting"},
                {R.id.nav_ticket_prices, TicketPrices.class, "Ticket Prices"},
                {R.id.nav_find_ac, FindAC.class, "Find A/C"},
                {R.id.nav_find_route, FindRoute.class, "Find Route"},
                {R.id.nav_home, Home.class, "Home"}};
        for (Object[] screen : screens) {
            activity.onOptionsItemSelected(new RoboMenuItem((Integer) screen[0]));
            App.idle(100);
            assertEquals(screen[2], activity.getSupportActionBar().getSubtitle());
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            int visible = 0;
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    visible++;
                    // Every visible fragment must be of this row's class, and the count below must
                    // be exactly 1, so a screen left visible behind the new one fails the test.
                    assertEquals(screen[1], fragment.getClass());
                }
            }
            assertEquals(1, visible);
        }
        // Seven rows leaving seven fragments in the manager shows that screens already opened are
        // kept and hidden, not added again.
        assertEquals(7, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeButtonAndMenuShowTheSameSeatConfig() {
        MainActivity activity = App.start();
        activity.findViewById(R.id.btn_Seat_Config).performClick();
        App.idle(100);
        assertEquals("Seat Configuration", activity.getSupportActionBar().getSubtitle());
        // Tag index 4 of MainActivity.getStrTagFrg() is the one this test uses for Seat
        // Configuration; the fragment under index 1 must be hidden once that screen is shown.
        Fragment seatConfig = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[4]);
        assertTrue(seatConfig.isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[1]).isVisible());
        ((EditText) seatConfig.getView().findViewById(R.id.et_Max_Seat)).setText("300");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_home));
        App.idle(100);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_seat_config));
        App.idle(100);
        // assertSame, not just a class check, proves that the menu reuses the instance first
        // opened by the button, which is why the 300 typed earlier is still in its field.
        assertSame(seatConfig, activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[4]));
        assertTrue(seatConfig.isVisible());
        assertEquals("300", App.text(seatConfig.getView(), R.id.et_Max_Seat));
    }
}
