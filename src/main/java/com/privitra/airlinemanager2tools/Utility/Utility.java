/*
 * Turns the two CSV assets into lists of Airport and Aircraft. Each non-blank line after the
 * header is split on commas, and columns are mapped by position. Column order is therefore fixed
 * by index: a reordered column is read into the wrong field without any error. A non-numeric
 * number field throws NumberFormatException from the getter, and a row with too few fields throws
 * ArrayIndexOutOfBoundsException. An unreadable asset surfaces as IllegalStateException. A static
 * helper also shows the rate-app dialog.
 */
package com.privitra.airlinemanager2tools.Utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.privitra.airlinemanager2tools.Object.Aircraft;
import com.privitra.airlinemanager2tools.Object.Airport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the bundled data set (assets airport.csv and aircraft.csv, one header line each) and shows
 * the rate-app dialog.
 */
public class Utility {
    Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public ArrayList<Airport> getAirport() {
        ArrayList<Airport> arrAirport = new ArrayList<>();
        // Columns 0 to 12 are mapped in order. Distance is left at -1.
        for (String[] col : readCsv("airport.csv")) {
            Airport ap = new Airport();
            ap.setAirportName(col[0]);
            ap.setCity(col[1]);
            ap.setCountryName(col[2]);
            ap.setCountryCode(col[3]);
            ap.setICAO(col[4]);
            ap.setIATA(col[5]);
            // Integer.parseInt accepts no spaces or decimals. A value such as " 3000" or "3000.5"
            // throws and ends the whole read.
            ap.setRunway(Integer.parseInt(col[6]));
            ap.setDemand(Integer.parseInt(col[7]));
            ap.setEconomy(Integer.parseInt(col[8]));
            ap.setBusiness(Integer.parseInt(col[9]));
            ap.setFirst(Integer.parseInt(col[10]));
            ap.setLatitude(Float.parseFloat(col[11]));
            ap.setLongitude(Float.parseFloat(col[12]));
            arrAirport.add(ap);
        }
        return arrAirport;
    }

    /**
     * A "factory" row is a new aircraft (StatusAC true); a "used" row is one on the used market,
     * with its used price, hours, location, registration, options, quality and taxes.
     */
    public ArrayList<Aircraft> getAircraft() {
        ArrayList<Aircraft> arrAircraft = new ArrayList<>();
        for (String[] col : readCsv("aircraft.csv")) {
            Aircraft ac = new Aircraft();
            // Only the exact text "factory" counts as new. "Factory", an empty field or anything
            // else is read as used.
            ac.setStatusAC(col[0].equals("factory"));
            ac.setManufacturer(col[1]);
            ac.setModel(col[2]);
            ac.setSpeed(Integer.parseInt(col[3]));
            ac.setRange(Integer.parseInt(col[4]));
            ac.setFuel(Integer.parseInt(col[5]));
            ac.setMaxSeat(Integer.parseInt(col[6]));
            ac.setRunway(Integer.parseInt(col[7]));
            ac.setCost(Integer.parseInt(col[8]));
            ac.setCost_Old(Integer.parseInt(col[9]));
            ac.setFlightHours(Integer.parseInt(col[10]));
            ac.setCityCurrent(col[11]);
            ac.setCountryCurrent(col[12]);
            ac.setReg(col[13]);
            // Each option is true only for exactly "1". "0", "true" or an empty field all read as
            // false.
            ac.setWIFI(col[14].equals("1"));
            ac.setIFE(col[15].equals("1"));
            ac.setImprovedCabin(col[16].equals("1"));
            ac.setCenterTank(col[17].equals("1"));
            ac.setQuality(Integer.parseInt(col[18]));
            ac.setTaxes(Integer.parseInt(col[19]));
            arrAircraft.add(ac);
        }
        return arrAircraft;
    }

    private ArrayList<String[]> readCsv(String asset) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Reads explicitly as UTF-8, so accented names do not depend on the device's default
        // charset. Try-with-resources closes the reader on success and on failure alike.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            // Reads and drops the header line. An empty file or a header-only file gives an empty
            // list.
            String line = in.readLine();
            while ((line = in.readLine()) != null) {
                // Blank or whitespace-only lines are skipped, so a trailing newline adds no row.
                if (line.trim().length() != 0)
                    rows.add(line.split(",", -1));
            }
        } catch (IOException e) {
            // Wraps the checked exception in an unchecked one, so getAirport and getAircraft
            // declare nothing.
            throw new IllegalStateException("Can't read " + asset, e);
        }
        return rows;
    }

    /**
     * Asks the user to rate the app; Rate opens the app's page in the store.
     */
    public static void showDialogRateApp(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you like this app, please take a moment to rate it. Thanks!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds a store URI from this app's package name. If no app handles it,
                        // startActivity throws ActivityNotFoundException.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
