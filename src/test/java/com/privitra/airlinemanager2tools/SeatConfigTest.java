/*
 * Drives the Seat Configuration screen. Picking an airport must fill the class percentages, and
 * picking an aircraft must fill the maximum seats. Editing seats and percentages must fill the
 * three seat counts. An empty maximum, percentages summing past 100, or a percentage beyond int
 * range must blank the counts, and the clear icons must empty both search fields. App.choose is
 * given the field, the typed prefix and the full suggestion text.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatConfigTest {

    @Test
    public void airportAndAircraftFillTheSeatSplit() throws Exception {
        MainActivity activity = App.start();
        activity.findViewById(R.id.btn_Seat_Config).performClick();
        App.idle(100);
        View view = activity.getSupportFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[4]).getView();

        App.choose((AutoCompleteTextView) view.findViewById(R.id.atc_Search_City), "Heat", "Heathrow, London, United Kingdom");
        // Heathrow's percentages come from the bundled airport data.
        assertEquals("65 25 10", fields(view, R.id.et_Economy_Percent, R.id.et_Business_Percent, R.id.et_First_Percent));
        App.choose((AutoCompleteTextView) view.findViewById(R.id.atc_Search_Aircraft), "A320", "A320neo, Airbus (194)");
        assertEquals("194", App.text(view, R.id.et_Max_Seat));

        set(view, R.id.et_Max_Seat, "300");
        set(view, R.id.et_Economy_Percent, "70");
        set(view, R.id.et_Business_Percent, "20");
        // First class is filled as the remainder, 100 − 70 − 20 = 10, once economy and business
        // are set.
        assertEquals("10", App.text(view, R.id.et_First_Percent));
        assertEquals("140 40 20", fields(view, R.id.et_Economy_Seat, R.id.et_Business_Seat, R.id.et_First_Seat));

        set(view, R.id.et_Max_Seat, "");
        // Two spaces means all three seat fields are empty, since fields() joins them with single
        // spaces.
        assertEquals("  ", fields(view, R.id.et_Economy_Seat, R.id.et_Business_Seat, R.id.et_First_Seat));
        set(view, R.id.et_Max_Seat, "300");
        set(view, R.id.et_First_Percent, "20");
        // 70 + 20 + 20 = 110 percent, so no split is shown.
        assertEquals("  ", fields(view, R.id.et_Economy_Seat, R.id.et_Business_Seat, R.id.et_First_Seat));
        set(view, R.id.et_First_Percent, "10");
        set(view, R.id.et_Economy_Percent, "70000000000");
        // 70,000,000,000 exceeds the largest int (2,147,483,647), and this too leaves the seat
        // fields blank.
        assertEquals("  ", fields(view, R.id.et_Economy_Seat, R.id.et_Business_Seat, R.id.et_First_Seat));

        view.findViewById(R.id.img_clear_Search_City).performClick();
        view.findViewById(R.id.img_clear_Search_Aircraft).performClick();
        assertEquals(" ", fields(view, R.id.atc_Search_City, R.id.atc_Search_Aircraft));
    }

    private static void set(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /**
     * Returns the texts of the given views joined by single spaces, so empty fields show only as
     * separators.
     */
    private static String fields(View view, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = App.text(view, ids[i]);
        return String.join(" ", texts);
    }
}
