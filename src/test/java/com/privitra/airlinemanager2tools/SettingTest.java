/*
 * Tests the Setting screen, which keeps a home airport and a fuel alert threshold in the
 * "PREFERENCE" shared preferences. The first test saves Noi Bai with seek bar progress 9 and
 * checks the four airport keys and "fuel_noti". It then starts a new activity, where Setting must
 * show the saved values and Find Best's spinners must preselect that airport. The second test
 * shows that an airport not in the data is refused with a toast while the threshold is still
 * written.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Selects the menu item, calls App.idle(500), then returns the view of the fragment under the
     * given tag index: 2 for Setting and 0 for Find Best in these tests.
     */
    private static View open(MainActivity activity, int item, int tag) {
        activity.onOptionsItemSelected(new RoboMenuItem(item));
        App.idle(500);
        return activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[tag]).getView();
    }

    @Test
    public void savedAirportAndThresholdComeBackAndPreselectFindBest() throws Exception {
        MainActivity activity = App.start();
        View view = open(activity, R.id.nav_setting, 2);
        App.choose((AutoCompleteTextView) view.findViewById(R.id.atc_Search_City_Setting), "Noi", "Noi Bai International, Hanoi, Vietnam");
        ((SeekBar) view.findViewById(R.id.seekbar)).setProgress(9);
        // Progress 9 must read as "≤ $450", while progress 0 reads "Disabled".
        assertEquals("≤ $450", App.text(view, R.id.tv_Fuel_Cost));
        view.findViewById(R.id.btn_Save_Setting).performClick();
        assertEquals("Saved", App.toast());

        SharedPreferences pref = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // The full text is also split at its commas into name, city and country, each stored under
        // its own key.
        assertEquals("Noi Bai International, Hanoi, Vietnam", pref.getString("airport_full", ""));
        assertEquals("Noi Bai International", pref.getString("airport_name", ""));
        assertEquals("Hanoi", pref.getString("city_name", ""));
        assertEquals("Vietnam", pref.getString("country_name", ""));
        assertEquals(9, pref.getInt("fuel_noti", -1));

        // A second App.start builds a new activity, so the values seen below come from the
        // preferences, not from the first screen's views.
        MainActivity restarted = App.start();
        View again = open(restarted, R.id.nav_setting, 2);
        assertEquals("Noi Bai International, Hanoi, Vietnam", App.text(again, R.id.atc_Search_City_Setting));
        assertEquals(9, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());
        assertEquals("≤ $450", App.text(again, R.id.tv_Fuel_Cost));

        View findBest = open(restarted, R.id.nav_find_best, 0);
        // Find Best preselects the saved country, city and airport in its three spinners.
        assertEquals("Vietnam", ((Spinner) findBest.findViewById(R.id.country_original_spinner)).getSelectedItem());
        assertEquals("Hanoi", ((Spinner) findBest.findViewById(R.id.city_original_spinner)).getSelectedItem());
        assertEquals("Noi Bai International", ((Spinner) findBest.findViewById(R.id.airport_original_spinner)).getSelectedItem());
    }

    @Test
    public void unknownAirportIsRefusedButTheDisabledAlertIsStored() {
        MainActivity activity = App.start();
        View view = open(activity, R.id.nav_setting, 2);
        ((SeekBar) view.findViewById(R.id.seekbar)).setProgress(0);
        assertEquals("Disabled", App.text(view, R.id.tv_Fuel_Cost));
        ((AutoCompleteTextView) view.findViewById(R.id.atc_Search_City_Setting)).setText("Nowhere");
        view.findViewById(R.id.btn_Save_Setting).performClick();
        assertEquals("Airport Incorrect", App.toast());
        SharedPreferences pref = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Progress 0 is stored even though the save was refused for its airport, while
        // "airport_full" keeps its default.
        assertEquals(0, pref.getInt("fuel_noti", -1));
        assertEquals("", pref.getString("airport_full", ""));
    }
}
