/*
 * Robolectric tests of the Find Best screen, run against the bundled airport and aircraft data, so
 * counts such as 9 airports and 14 aircraft follow from those files. Each test opens the screen
 * from Home, sets fields and spinners, and checks the live counts shown. Calculate shows a
 * progress dialog, searches, and ends either with a ResultCalculator intent or a toast. Coins live
 * in shared preferences under "Coin": a successful search costs one, and a refused or empty search
 * costs nothing.
 */
package com.privitra.airlinemanager2tools.Flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.privitra.airlinemanager2tools.AdsFullVideo;
import com.privitra.airlinemanager2tools.App;
import com.privitra.airlinemanager2tools.MainActivity;
import com.privitra.airlinemanager2tools.Object.ACAP;
import com.privitra.airlinemanager2tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FindBestTest {
    MainActivity activity;
    View view;

    private void open() {
        activity = App.start();
        activity.findViewById(R.id.btn_Find_Best).performClick();
        App.idle(500);
        // Index 0 of the tag table is the tag MainActivity gives the Find Best fragment.
        view = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[0]).getView();
    }

    private void set(int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    private void select(int id, String item) {
        Spinner spinner = view.findViewById(id);
        // Selects every item equal to the text, so with duplicate labels the last one wins.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(item)) spinner.setSelection(i);
        // Spinner selection callbacks are posted, so looper time must pass before the counts
        // update.
        App.idle(100);
    }

    private SharedPreferences pref() {
        return activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    /** Calculate, then wait for the search's end: the result screen's intent or a toast. */
    private Intent calculate() throws InterruptedException {
        // Clears earlier toasts, so an old toast cannot end the wait below straight away.
        ShadowToast.reset();
        view.findViewById(R.id.btnCalculator).performClick();
        // The progress dialog appears right on the click, before the search finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The search finishes on another thread, so this waits in real time until either an intent
        // or a toast shows up.
        App.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || App.toast() != null);
        // Returns null when the search ended with a toast instead of the result screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchShowsTheResultTableAndSpendsOneCoin() throws Exception {
        open();
        assertEquals("Origin cascades to the first airport", "O'Hare International",
                ((Spinner) view.findViewById(R.id.airport_original_spinner)).getSelectedItem());
        assertEquals("Have 9 Airports", App.text(view, R.id.tvResultAirport));
        assertEquals("Have 14 Aircraft", App.text(view, R.id.tvResultAircraft));

        Intent intent = calculate();
        assertEquals(ResultCalculator.class.getName(), intent.getComponent().getClassName());
        ArrayList<ACAP> results = intent.getParcelableArrayListExtra("acap");
        // Results must be ordered by profit per day, from highest to lowest; equal neighbours are
        // allowed.
        for (int i = 1; i < results.size(); i++)
            assertTrue(results.get(i - 1).getProfit_Day() >= results.get(i).getProfit_Day());
        // The starting balance of 3 drops to 2 for this one search.
        assertEquals(2, pref().getInt("Coin", -1));
        assertEquals("Coins: 2", App.text(activity.findViewById(R.id.fragment), R.id.tv_Coin));

        ResultCalculator result = Robolectric.buildActivity(ResultCalculator.class, intent).setup().get();
        App.idle(200);
        // table1's first child is the horizontal row; its child 1 is the HorizontalScrollView.
        // That view's only child is the right block, whose child 1 is the right body. The left
        // body is child 1 of the row's child 0.
        ViewGroup table = (ViewGroup) ((ViewGroup) result.table1.getChildAt(0)).getChildAt(1);
        ViewGroup right = (ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(1);
        ViewGroup left = (ViewGroup) ((ViewGroup) ((ViewGroup) result.table1.getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals(results.size(), right.getChildCount());
        assertEquals(results.size(), left.getChildCount());
        // 32 is the number of right header labels, the sum of the group spans 14+7+3+4+2+2.
        assertEquals(32, ((ViewGroup) right.getChildAt(0)).getChildCount());
        ACAP best = results.get(0);
        // Factory aircraft show "Factory"; used ones show their registration followed by "-...".
        String reg = best.getStatusAC_AC() ? "Factory" : best.getReg_AC() + "-...";
        // The leading space appears because the row's first text is empty, so joining it with " "
        // starts the string with a space.
        assertEquals(" " + best.getModel_AC() + " " + reg, String.join(" ", App.texts(left.getChildAt(0))));
        // Index 14 is the first column after the 14 aircraft columns, the airport group's CITY.
        assertEquals(best.getCity_AP(), App.texts(right.getChildAt(0)).get(14));
        // Showing the results spends no further coin.
        assertEquals(2, pref().getInt("Coin", -1));

        result.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        assertTrue(String.join("", App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("AIRCRAFT:"));
        ShadowDialog.getLatestDialog().dismiss();
        // Ten seconds after the help dialog is closed, the result screen asks for a rating.
        App.idle(10000);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(String.join("", App.texts(rate.getWindow().getDecorView())).contains("rate"));

        // Left within the ten seconds, the result screen asks for no rating.
        Robolectric.buildActivity(ResultCalculator.class, intent).setup().pause().stop().destroy();
        // Clears earlier dialogs, so any dialog found afterwards must be new.
        ShadowDialog.reset();
        // 10.2 s covers the ten-second delay with a margin; null means the destroyed screen showed
        // no dialog.
        App.idle(10200);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void filtersNarrowTheCountsAndRangesAreChecked() throws Exception {
        open();
        set(R.id.etBalance, "25000000");
        // The text watcher regroups the typed digits, and the count still updates from the grouped
        // text.
        assertEquals("25,000,000", App.text(view, R.id.etBalance));
        assertEquals("Have 1 Aircraft", App.text(view, R.id.tvResultAircraft));
        set(R.id.etBalance, "3000000000");
        // 3,000,000,000 is more than an int can hold, and every aircraft passes again.
        assertEquals("Have 14 Aircraft", App.text(view, R.id.tvResultAircraft));
        set(R.id.etBalance, "");
        ((Spinner) view.findViewById(R.id.country_destination_spinner)).setSelection(3);
        App.idle(100);
        // Destination position 3 narrows the airports to 2, and demand above 95 narrows them to 1.
        assertEquals("Have 2 Airports", App.text(view, R.id.tvResultAirport));
        set(R.id.et_Above_Demand, "95");
        assertEquals("Have 1 Airports", App.text(view, R.id.tvResultAirport));

        set(R.id.etFromDistance, "5000");
        set(R.id.etToDistance, "1000");
        // With From greater than To, the count label shows the error and Calculate refuses with a
        // toast.
        assertEquals("Distance Wrong", App.text(view, R.id.tvResultAirport));
        view.findViewById(R.id.btnCalculator).performClick();
        assertEquals("Distance Range Wrong", App.toast());
        set(R.id.etToDistance, "");
        set(R.id.etFromFuel, "10");
        set(R.id.etToFuel, "5");
        assertEquals("Fuel Range Wrong", App.text(view, R.id.tvResultAircraft));
        view.findViewById(R.id.btnCalculator).performClick();
        assertEquals("Fuel Range Wrong", App.toast());
        set(R.id.etFromFuel, "");
        set(R.id.etToFuel, "");

        view.findViewById(R.id.btnSelectManufacturer).performClick();
        App.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the first manufacturer in the list and confirms. The button then shows the
        // selection count, and the aircraft count follows the filter.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(100);
        assertEquals("Selected (3)", App.text(view, R.id.btnSelectManufacturer));
        assertEquals("Have 9 Aircraft", App.text(view, R.id.tvResultAircraft));

        set(R.id.etBalance, "1000");
        // A balance of 1000 leaves no aircraft, so Calculate refuses before any search.
        assertEquals("Have 0 Aircraft", App.text(view, R.id.tvResultAircraft));
        view.findViewById(R.id.btnCalculator).performClick();
        assertEquals("Haven't Aircraft", App.toast());
    }

    @Test
    public void withoutCoinsCalculateOffersTheAds() {
        open();
        // commit rather than apply, so the zero balance is stored before the click reads it.
        pref().edit().putInt("Coin", 0).commit();
        view.findViewById(R.id.btnCalculator).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(String.join("", App.texts(dialog.getWindow().getDecorView())).contains("Please View Ads to get Unlock"));
        // The dialog's positive button starts the ad screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(100);
        assertEquals(AdsFullVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRouteSpendsNothing() throws Exception {
        open();
        ((Spinner) view.findViewById(R.id.country_destination_spinner)).setSelection(5);
        App.idle(100);
        assertEquals("Have 1 Airports", App.text(view, R.id.tvResultAirport));
        set(R.id.etToFuel, "4");
        assertNull(calculate());
        assertEquals("No routes valid", App.toast());
        // A default of 3 passes whether the key is absent or still 3; either way nothing was
        // spent.
        assertEquals(3, pref().getInt("Coin", 3));
    }

    @Test
    public void usedAircraftAffordableAtItsUsedPriceIsFound() throws Exception {
        open();
        set(R.id.etBalance, "30000000");
        assertEquals("Have 1 Aircraft", App.text(view, R.id.tvResultAircraft));
        ArrayList<ACAP> results = calculate().getParcelableArrayListExtra("acap");
        assertFalse(results.isEmpty());
        for (ACAP result : results) {
            assertEquals("VN-A", result.getReg_AC());
            assertTrue(result.getCost_Buy() <= 30000000);
        }
    }

    @Test
    public void cityBackToAnyCoversEveryCityOfTheCountry() {
        open();
        select(R.id.country_destination_spinner, "United States");
        assertEquals("Have 3 Airports", App.text(view, R.id.tvResultAirport));
        select(R.id.city_destination_spinner, "New York");
        assertEquals("Have 2 Airports", App.text(view, R.id.tvResultAirport));
        // "..." puts the city back to any, so every airport of the country counts again.
        select(R.id.city_destination_spinner, "...");
        assertEquals("Have 3 Airports", App.text(view, R.id.tvResultAirport));
    }

    @Test
    public void ferryCostIsMeasuredFromTheCurrentOrigin() throws Exception {
        open();
        // A first search from the default origin, to show a route exists, before the origin is
        // moved.
        assertTrue(calculate() != null);
        select(R.id.country_original_spinner, "France");
        select(R.id.city_original_spinner, "Paris");
        // Choosing a country and city cascades to that city's airport.
        assertEquals("Charles de Gaulle", ((Spinner) view.findViewById(R.id.airport_original_spinner)).getSelectedItem());
        boolean found = false;
        // The explicit <ACAP> is needed because a for-each loop gives the generic method no target
        // type, so T would otherwise be inferred as Parcelable.
        for (ACAP result : calculate().<ACAP>getParcelableArrayListExtra("acap")) {
            if (result.getReg_AC().equals("F-HB")) {
                found = true;
                // Used price plus 10% tax and the seats; the aircraft stands in Paris, so no ferry.
                assertEquals(85800000, result.getCost_Buy() - result.getBusinessSeat() * 10500 - result.getFirstSeat() * 42600);
            }
        }
        // Proves the used aircraft registered "F-HB" is among the results at all.
        assertTrue(found);
    }
}
