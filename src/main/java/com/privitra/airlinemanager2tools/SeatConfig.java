/*
 * Suggests a seat layout for an aircraft from the passenger demand split at an airport.
 * onViewCreated fills two search boxes from CollectionData: picking an airport copies its economy,
 * business and first percentages into the percent fields, and picking an aircraft copies its
 * maximum seat count. Each edit to a percent or max-seat field runs CalculatorSeat. Edits to
 * economy or business first run AutoFirstPercent so that first class brings the total to 100. The
 * three seat fields are filled only when the percentages sum to exactly 100 and a nonzero max seat
 * count is set; otherwise they are emptied.
 */
package com.privitra.airlinemanager2tools;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.privitra.airlinemanager2tools.Object.Aircraft;
import com.privitra.airlinemanager2tools.Object.Airport;
import com.privitra.airlinemanager2tools.Object.CollectionData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SeatConfig extends Fragment {

    AutoCompleteTextView atc_Search_City;
    EditText et_Economy_Percent, et_Business_Percent, et_First_Percent, et_Max_Seat;
    EditText et_Economy_Seat, et_Business_Seat, et_First_Seat;
    AutoCompleteTextView atc_Search_Aircraft;
    Context context;
    ImageView img_clear_Search_City, img_clear_Search_Aircraft;
    /**
     * arrListCity and Demand are parallel lists: the airport label at index i in arrListCity has
     * its demand at index i in Demand, stored as "economy,business,first".
     */
    ArrayList<String> arrListCity = new ArrayList<>();
    ArrayList<String> Demand = new ArrayList<>();
    /**
     * Aircraft labels end with the max seat count in parentheses, which the aircraft click handler
     * reads back out of the chosen label.
     */
    ArrayList<String> arrListAC = new ArrayList<>();

    public void setContext(Context context) {
        this.context = context;
    }

    private AdView mAdView;

    public SeatConfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_seat_config, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both airport lists are cleared and filled in the same loop, so their indexes stay
        // aligned.
        ArrayList<Airport> arrAP = CollectionData.Instance(getActivity()).getArrAirport();
        arrListCity.clear();
        Demand.clear();
        for (Airport ap : arrAP) {
            arrListCity.add(ap.getAirportName() + ", " + ap.getCity() + ", " + ap.getCountryName());
            Demand.add(ap.getEconomy() + "," + ap.getBusiness() + "," + ap.getFirst());
        }

        ArrayList<Aircraft> arrAC = CollectionData.Instance(getActivity()).getArrAircraft();
        for (Aircraft ac : arrAC) {
            arrListAC.add(ac.getModel() + ", " + ac.getManufacturer() + " (" + ac.getMaxSeat() + ")");
        }

        // Passing the labels through a HashSet drops repeated ones, such as two aircraft with the
        // same model, maker and seat count, and leaves the list in no fixed order.
        Set<String> hs = new HashSet<>();
        hs.addAll(arrListAC);
        arrListAC.clear();
        arrListAC.addAll(hs);

        atc_Search_City = (AutoCompleteTextView) view.findViewById(R.id.atc_Search_City);
        et_Economy_Percent = (EditText) view.findViewById(R.id.et_Economy_Percent);
        et_Business_Percent = (EditText) view.findViewById(R.id.et_Business_Percent);
        et_First_Percent = (EditText) view.findViewById(R.id.et_First_Percent);

        et_Economy_Seat = (EditText) view.findViewById(R.id.et_Economy_Seat);
        et_Business_Seat = (EditText) view.findViewById(R.id.et_Business_Seat);
        et_First_Seat = (EditText) view.findViewById(R.id.et_First_Seat);

        atc_Search_Aircraft = (AutoCompleteTextView) view.findViewById(R.id.atc_Search_Aircraft);
        et_Max_Seat = (EditText) view.findViewById(R.id.et_Max_Seat);
        img_clear_Search_City = (ImageView) view.findViewById(R.id.img_clear_Search_City);
        img_clear_Search_Aircraft = (ImageView) view.findViewById(R.id.img_clear_Search_Aircraft);

        // The clear buttons only empty the search text; percent, max seat and seat fields keep
        // their values.
        img_clear_Search_City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atc_Search_City.setText("");
            }
        });

        img_clear_Search_Aircraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atc_Search_Aircraft.setText("");
            }
        });

        // A threshold of 1 shows suggestions after the first typed character.
        atc_Search_City.setThreshold(1);
        ArrayAdapter adapterCity = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, arrListCity.toArray(new String[arrListCity.size()]));
        atc_Search_City.setAdapter(adapterCity);
        atc_Search_City.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // The chosen text comes from the adapter built from arrListCity, so indexOf finds
                // it; with duplicate labels it returns the first, so that airport's demand is
                // used.
                int index = arrListCity.indexOf(selection);
                String strDemand = Demand.get(index);
                String[] tmp = strDemand.split(",");

                // Each setText fires that field's TextWatcher, so seats are recalculated as each
                // value lands; first class is set last, so its airport value replaces anything
                // AutoFirstPercent wrote in between.
                et_Economy_Percent.setText(tmp[0]);
                et_Business_Percent.setText(tmp[1]);
                et_First_Percent.setText(tmp[2]);

                InputMethodManager inputManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                // With no focused view there is no window token to hide the keyboard from, so the
                // handler stops here.
                View v = getActivity().getCurrentFocus();
                if (v == null)
                    return;

                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        atc_Search_Aircraft.setThreshold(1);
        ArrayAdapter adapterAC = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, arrListAC.toArray(new String[arrListAC.size()]));
        atc_Search_Aircraft.setAdapter(adapterAC);
        atc_Search_Aircraft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // Takes the text between the last "(" and the final character, so a label ending
                // in "(300)" gives "300"; an empty pair of parentheses gives "" and leaves the max
                // seat field unchanged.
                String number = selection.substring(selection.lastIndexOf("(") + 1, selection.length() - 1);
                if (number.length() != 0)
                    et_Max_Seat.setText(number);

                InputMethodManager inputManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                View v = getActivity().getCurrentFocus();
                if (v == null)
                    return;

                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Economy and business edits derive first class before recalculating, so CalculatorSeat
        // sees the new first-class value. When AutoFirstPercent writes first class, that field's
        // watcher also runs CalculatorSeat, so the seats are computed twice for that edit.
        et_Economy_Percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AutoFirstPercent();
                CalculatorSeat();
            }
        });

        et_Business_Percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AutoFirstPercent();
                CalculatorSeat();
            }
        });

        // First-class edits do not adjust the other two percentages; a total other than 100 just
        // empties the seat fields.
        et_First_Percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CalculatorSeat();
            }
        });

        et_Max_Seat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CalculatorSeat();
            }
        });
    }

    /**
     * Runs only when both economy and business hold text; first class becomes 100 minus the two,
     * e.g. 70 and 20 give 10. A sum outside 0 to 100 leaves first class untouched, so a negative
     * first-class percent is never written here.
     */
    public void AutoFirstPercent() {
        if (et_Economy_Percent.length() != 0 && et_Business_Percent.length() != 0) {
            try {
                int EPer = Integer.valueOf(et_Economy_Percent.getText().toString());
                int BPer = Integer.valueOf(et_Business_Percent.getText().toString());

                if (EPer + BPer >= 0 && EPer + BPer <= 100) {
                    et_First_Percent.setText("" + (100 - EPer - BPer));
                }
            } catch (NumberFormatException e) {
                // A number too long for an int leaves first class as it is.
            }
        }
    }

    /**
     * Derives seats with a weighted split: a business seat takes the space of 2 economy seats and
     * a first seat the space of 4, so the divisor is E + 2B + 4F. With 70/20/10 the divisor is 70
     * + 40 + 40 = 150.
     */
    public void CalculatorSeat(){

        // An empty field counts as 0. A number too long for an int clears the seats.
        int EPer = 0;
        int BPer = 0;
        int FPer = 0;
        int Max_Seat = 0;

        try {
            if(et_Economy_Percent.length() != 0) {
                EPer = Integer.valueOf(et_Economy_Percent.getText().toString());
            }

            if(et_Business_Percent.length() != 0) {
                BPer = Integer.valueOf(et_Business_Percent.getText().toString());
            }

            if(et_First_Percent.length() != 0) {
                FPer = Integer.valueOf(et_First_Percent.getText().toString());
            }

            if(et_Max_Seat.length() != 0) {
                Max_Seat = Integer.valueOf(et_Max_Seat.getText().toString());
            }
        } catch (NumberFormatException e) {
            // Percentages parsed before the failure keep their values, but a Max_Seat of 0 alone
            // sends the code to the else branch.
            Max_Seat = 0;
        }

        // The test uses whole percents, so 70/20/9 empties the seat fields until the total reaches
        // exactly 100.
        if(EPer + BPer + FPer == 100 && Max_Seat != 0){
            BigDecimal eDemand, bDemand, fDemand;
            eDemand = new BigDecimal(EPer);
            bDemand = new BigDecimal(BPer);
            fDemand = new BigDecimal(FPer);
            BigDecimal divisor = eDemand.multiply(new BigDecimal(1)).add(bDemand.multiply(new BigDecimal(2))) .add(fDemand.multiply(new BigDecimal(4)));
            BigDecimal maxSeats = new BigDecimal(Max_Seat);
            // Business seats are Max_Seat * BPer / divisor, rounded down. With 300 max seats
            // and 70/20/10: 300 * 20 / 150 = 40.
            BigDecimal bSeats = maxSeats.multiply(bDemand).divide(divisor, RoundingMode.DOWN).setScale(0, BigDecimal.ROUND_HALF_UP);
            // First seats follow the same rule: 300 * 10 / 150 = 20. Dividing with a rounding mode
            // keeps the scale of the dividend, which is 0, so the quotient is already whole and
            // setScale(0) leaves it unchanged.
            BigDecimal fSeats = maxSeats.multiply(fDemand).divide(divisor, RoundingMode.DOWN).setScale(0, BigDecimal.ROUND_HALF_UP);
            int intBSeat = bSeats.intValue();
            int intFSeat = fSeats.intValue();
            // Economy takes whatever space is left after weighting business by 2 and first by 4.
            // With 300 max seats: 300 - 80 - 80 = 140. Rounding the other two classes down can
            // only add a few seats here, never go below zero.
            int intESeat = Max_Seat - intBSeat*2 - intFSeat*4;
            et_Economy_Seat.setText("" + intESeat);
            et_Business_Seat.setText("" + intBSeat);
            et_First_Seat.setText("" + intFSeat);
        } else {
            // Clearing the seat fields keeps earlier numbers from showing once an input no longer
            // gives a valid layout.
            et_Economy_Seat.setText("");
            et_Business_Seat.setText("");
            et_First_Seat.setText("");
        }
    }

}
