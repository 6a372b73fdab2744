/*
 * Shows one screen at a time in the activity's fragment container, picked from the options menu by
 * an index into the tag table, and sets the action bar subtitle to match. Each fragment is created
 * only the first time it is chosen; after that it is shown again and the others are hidden, so it
 * stays attached instead of being rebuilt. On a fresh start Home opens; on recreation the fragment
 * manager restores the existing fragments. The fuel service is started only when FuelService
 * reports it is not created yet.
 */
package com.privitra.airlinemanager2tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.privitra.airlinemanager2tools.Flight.FindAC;
import com.privitra.airlinemanager2tools.Flight.FindBest;
import com.privitra.airlinemanager2tools.Flight.FindRoute;
import com.privitra.airlinemanager2tools.Utility.FuelService;

/**
 * Hosts one fragment at a time in R.id.fragment, Home first, and starts the fuel alert service.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One unique tag per fragment: 0 Find Best, 1 Home, 2 Setting, 3 Ticket Prices, 4 Seat Config,
     * 5 Find A/C, 6 Find Route.
     */
    private static final String[] strTagFrg = {"FindBest", "Home", "Setting", "TicketPrices", "SeatConfig", "FindAC", "FindRoute"};

    /**
     * Returns the array itself, not a copy, so callers share it. Callers look up fragments by
     * index, e.g. index 0 for Find Best, so the order must stay in step with newFragment's switch.
     */
    public static String[] getStrTagFrg() {
        return strTagFrg;
    }

    /** The version of the bundled data set in assets. */
    public static String getVersionDatabase() {
        return "2017.06";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the restored fragments are already in the
        // manager, and adding Home here would put a second fragment under the same tag.
        if (savedInstanceState == null)
            showFragment(1, "Home");
        // Skipped when the service reports itself created, so launching again sends no second
        // start request.
        if (!FuelService.isCreated())
            startService(new Intent(this, FuelService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each item maps to a tag index and a subtitle. The subtitle need not equal the tag: Find
        // Best shows "Searching Routes".
        if (id == R.id.nav_home) {
            showFragment(1, "Home");
        } else if (id == R.id.nav_find_best) {
            showFragment(0, "Searching Routes");
        } else if (id == R.id.nav_seat_config) {
            showFragment(4, "Seat Configuration");
        } else if (id == R.id.nav_setting) {
            showFragment(2, "Setting");
        } else if (id == R.id.nav_ticket_prices) {
            showFragment(3, "Ticket Prices");
        } else if (id == R.id.nav_find_ac) {
            showFragment(5, "Find A/C");
        } else if (id == R.id.nav_find_route) {
            showFragment(6, "Find Route");
        } else {
            // Items not handled here go to the superclass, and its result is returned unchanged.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Creates the fragment of the given tag index on first use and shows it again later, hiding
     * every other tagged fragment, as Home's buttons do.
     */
    private void showFragment(int index, String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        String strTag = strTagFrg[index];
        // The tag lookup decides between creating and reusing. A fragment restored after
        // recreation is found here and shown rather than added twice.
        if (fm.findFragmentByTag(strTag) == null) {
            t.add(R.id.fragment, newFragment(index), strTag);
        } else {
            t.show(fm.findFragmentByTag(strTag));
        }
        // Hides every other tag that has a fragment. For example, choosing index 5 while Home and
        // Find Best exist hides both of them.
        for (String tag : strTagFrg) {
            if (!tag.equals(strTag) && fm.findFragmentByTag(tag) != null) {
                t.hide(fm.findFragmentByTag(tag));
            }
        }
        // Adding or showing and all the hiding happen in this one transaction. The commit runs
        // later on the main thread, not immediately.
        t.commit();
    }

    private Fragment newFragment(int index) {
        // Indexes 0 to 5 have their own case, and every other value falls to the default, which is
        // how index 6 gets FindRoute. Find Best, Home, Setting and Seat Config receive this
        // activity through setContext before they are added; the others do not.
        switch (index) {
            case 0:
                FindBest findBest = new FindBest();
                findBest.setContext(this);
                return findBest;
            case 1:
                Home home = new Home();
                home.setContext(this);
                return home;
            case 2:
                Setting setting = new Setting();
                setting.setContext(this);
                return setting;
            case 3:
                return new TicketPrices();
            case 4:
                SeatConfig seatConfig = new SeatConfig();
                seatConfig.setContext(this);
                return seatConfig;
            case 5:
                return new FindAC();
            default:
                return new FindRoute();
        }
    }
}
