/*
 * Loads the airport and aircraft lists once through Utility and shares them through a single
 * lazily created instance. The constructor derives distinct country names and manufacturers from
 * those lists. setDistance writes great-circle distances from a chosen origin onto every airport.
 */
package com.privitra.airlinemanager2tools.Object;

import android.content.Context;

import com.privitra.airlinemanager2tools.Utility.Utility;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class CollectionData {
    private static CollectionData _instance;
    private ArrayList<Airport> arrAirport;
    private ArrayList<Aircraft> arrAircraft;
    private String[] arrCountryName;
    private String[] arrManufacturer;
    private static Context context ;

    public CollectionData(Context context) {
        arrAirport= new Utility(context).getAirport();
        arrAircraft= new Utility(context).getAircraft();

        ArrayList<String> arrLCountryName = new ArrayList<>();
        for (Airport ap : getArrAirport()) {
            arrLCountryName.add(ap.getCountryName());
        }

        // LinkedHashSet drops repeats but keeps first-seen order, so countries [VN, US, VN] become
        // [VN, US]; a null name would survive as one null entry.
        Set<String> uniqueCountryNames = new LinkedHashSet<>(arrLCountryName);
        arrCountryName = uniqueCountryNames.toArray(new String[uniqueCountryNames.size()]);

        ArrayList<String> arrLManufacturer = new ArrayList<>();
        for (Aircraft ac : getArrAircraft()) {
            arrLManufacturer.add(ac.getManufacturer());
        }

        Set<String> uniqueManufacturers = new LinkedHashSet<>(arrLManufacturer);
        arrManufacturer = uniqueManufacturers.toArray(new String[uniqueManufacturers.size()]);
    }

    /**
     * The lists are built only on the first call. Later calls return the same object even with a
     * different ctx, which only replaces the static context field.
     */
    public static CollectionData Instance(Context ctx) {
        if (_instance == null) {
            _instance = new CollectionData(ctx);
        }
        context = ctx;
        return _instance;
    }

    public ArrayList<Airport> getArrAirport() {
        return arrAirport;
    }

    public ArrayList<Aircraft> getArrAircraft() {
        return arrAircraft;
    }

    public String[] getArrCountryName() {
        return arrCountryName;
    }

    public String[] getArrManufacturer() {
        return arrManufacturer;
    }

    /**
     * Linear scan that returns the first airport whose country, city and airport name all match
     * exactly (case-sensitive), and null when none does.
     */
    public Airport getAirport(String ctr, String cti, String apn) {
        for (Airport airport : arrAirport) {
            if (airport.getCountryName().equals(ctr) && airport.getCity().equals(cti) && airport.getAirportName().equals(apn)) {
                return airport;
            }
        }
        return null;
    }


    /**
     * Overwrites the distance on every airport, measured from apOrigin. The origin itself gets 0,
     * give or take rounding. The ferry distance cached on each aircraft is reset to -1 (not yet
     * known), since it is measured from the origin.
     */
    public void setDistance(Airport apOrigin) {
        for (Aircraft ac : arrAircraft) {
            ac.setDistance_Ship(-1);
        }
        for (Airport ap : arrAirport) {
            calculatorDistance(apOrigin, ap);
        }
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    private void calculatorDistance(Airport ap1, Airport ap2) {
        // With either airport null, nothing is written and the target keeps its previous distance.
        if (ap1 == null || ap2 == null) {
        } else {
            float lon1 = ap1.getLongitude(), lat1 = ap1.getLatitude();
            float lon2 = ap2.getLongitude(), lat2 = ap2.getLatitude();
            float theta = lon1 - lon2;
            // Spherical law of cosines: the cosine of the central angle between the two points,
            // from their latitudes and the longitude difference.
            double dist =
                    Math.sin(deg2rad(lat1))
                            * Math.sin(deg2rad(lat2))
                            + Math.cos(deg2rad(lat1))
                            * Math.cos(deg2rad(lat2))
                            * Math.cos(deg2rad(theta));
            dist = Math.acos(dist);
            dist = rad2deg(dist);
            // Degrees of arc times 60 nautical miles per degree, times 1.1515 statute miles per
            // nautical mile, times 1.609344 km per mile; one degree gives about 111.2 km.
            dist = dist * 60 * 1.1515 * 1.609344;

            // The cast truncates toward zero, so 111.9 km is stored as 111.
            ap2.setDistance((int) dist);
        }

    }
}
