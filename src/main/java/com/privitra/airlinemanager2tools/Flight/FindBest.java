/*
 * Lets the user pick an origin airport, optional destination limits and aircraft filters, then
 * scores every remaining airport and aircraft pair as a possible route and opens ResultCalculator
 * with the best ones. Cascading spinners, text watchers, checkboxes and a manufacturer dialog each
 * trigger FilterAirport or FilterAircraft, which rebuild the shared lists arrFilterAirport and
 * arrFilterAircraft and show their sizes. The calculate button validates the ranges and saves
 * every input to the PREFERENCE store. When the stored coin count is between 1 and 6, it starts
 * CalculatorData on those two lists. CalculatorData builds an ACAP for each pair that passes the
 * range, runway and price checks, keeps the top 200 in reverse ACAP order, and a non-empty result
 * costs one coin.
 */
package com.privitra.airlinemanager2tools.Flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.privitra.airlinemanager2tools.AdsFullVideo;
import com.privitra.airlinemanager2tools.Home;
import com.privitra.airlinemanager2tools.Object.ACAP;
import com.privitra.airlinemanager2tools.Object.Aircraft;
import com.privitra.airlinemanager2tools.Object.Airport;
import com.privitra.airlinemanager2tools.Object.CollectionData;
import com.privitra.airlinemanager2tools.R;
import com.privitra.airlinemanager2tools.Utility.NumberTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FindBest extends Fragment {

    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Trace mTrace;
    /**
     * Airports that passed the last FilterAirport pass. Each pass replaces it with a new list, and
     * CalculatorData walks it as its outer loop.
     */
    ArrayList<Airport> arrFilterAirport;
    /**
     * Aircraft that passed the last FilterAircraft pass. CalculatorData pairs each of them with
     * every filtered airport.
     */
    ArrayList<Aircraft> arrFilterAircraft;
    /**
     * Results of one calculation. It is set to a new list right before each run, filled and
     * trimmed by CalculatorData, handed to ResultCalculator, then set to null.
     */
    ArrayList<ACAP> arrResultCalculator;
    CollectionData myCol;
    Spinner spinnerCountryOriginal, spinnerCityOriginal, spinnerAirportOriginal;
    Spinner spinnerCountryDest, spinnerCityDest, spinnerAirportDest;
    EditText etFromDistance, etToDistance, etAboveDemand, etFromFuel, etToFuel, etBalance;
    Button btnSelectManufacturer, btnCalculator;
    DiscreteSeekBar discreteSeekBar;
    TextView tvResultAirport, tvResultAircraft;
    CheckBox cbFactoryAC, cbUsedAC;
    ToggleButton tgbCenterTank, tgbMaintenanceFees;
    /**
     * Parallel to checkedManufacturer: flag j says whether manufacturer j is wanted. When every
     * flag is false, the code treats it as all true.
     */
    String[] listManufacturerSelect;
    boolean[] checkedManufacturer;

    /**
     * Origin airport chosen through the three origin spinners. It stays null until an airport
     * entry is selected.
     */
    Airport apOriginal = null;

    /**
     * Number of airport and aircraft pairs in the current run. It is the progress dialog's maximum
     * and the stop value for the polling thread.
     */
    int totalCalculator;
    /**
     * Pairs processed so far. CalculatorData's loop increments it, and its polling thread reads it
     * to update the dialog.
     */
    int currentCalculator;
    int status;
    /**
     * Coin count read when a run starts. onPostExecute stores Coin-1 from this value, not from a
     * fresh read.
     */
    int Coin;

    Context context;

    /**
     * The context set here is used for the coin reset and the empty-result toast, so it must be
     * set before those paths run.
     */
    public void setContext(Context mContext) {
        context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_find_best, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");

        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shared source of the country, city, airport, aircraft and manufacturer data that every
        // spinner and filter below reads.
        myCol=CollectionData.Instance(getActivity());

        spinnerCountryOriginal = (Spinner) view.findViewById(R.id.country_original_spinner);
        spinnerCityOriginal = (Spinner) view.findViewById(R.id.city_original_spinner);
        spinnerAirportOriginal = (Spinner) view.findViewById(R.id.airport_original_spinner);

        spinnerCountryDest = (Spinner) view.findViewById(R.id.country_destination_spinner);
        spinnerCityDest = (Spinner) view.findViewById(R.id.city_destination_spinner);
        spinnerAirportDest = (Spinner) view.findViewById(R.id.airport_destination_spinner);

        etFromDistance = (EditText) view.findViewById(R.id.etFromDistance);
        etToDistance = (EditText) view.findViewById(R.id.etToDistance);
        etAboveDemand = (EditText) view.findViewById(R.id.et_Above_Demand);
        tvResultAirport = (TextView) view.findViewById(R.id.tvResultAirport);
        btnSelectManufacturer = (Button) view.findViewById(R.id.btnSelectManufacturer);
        discreteSeekBar=(DiscreteSeekBar) view.findViewById(R.id.seekbar_find_best);
        etBalance = (EditText) view.findViewById(R.id.etBalance);
        etFromFuel = (EditText) view.findViewById(R.id.etFromFuel);
        etToFuel = (EditText) view.findViewById(R.id.etToFuel);
        cbFactoryAC = (CheckBox) view.findViewById(R.id.cbFactory);
        cbUsedAC = (CheckBox) view.findViewById(R.id.cbUsed);
        tgbCenterTank = (ToggleButton) view.findViewById(R.id.tgbCenterTank);
        tgbMaintenanceFees = (ToggleButton) view.findViewById(R.id.tgbMaintenanceFees);
        tvResultAircraft = (TextView) view.findViewById(R.id.tvResultAircraft);
        btnCalculator=(Button) view.findViewById(R.id.btnCalculator);

        //<editor-fold desc="Load value EditText from Preference">
        SharedPreferences sPre = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Inputs are restored from the keys that the calculate button writes, so the form reopens
        // as it was at the last valid calculation. This happens before any watcher or check
        // listener is attached, so restoring values triggers no filtering.
        etFromDistance.setText(sPre.getString("from_distance_find_best", ""));
        etToDistance.setText(sPre.getString("to_distance_find_best", ""));
        // Demand defaults to 90 and the seekbar to 1, and both checkboxes and both toggles default
        // to checked.
        etAboveDemand.setText(sPre.getString("demand_find_best", "90"));
        // The seekbar value becomes maxAmount for CalculatorData, and 1 is the value that shows no
        // hint toast.
        discreteSeekBar.setProgress(sPre.getInt("spam_find_best", 1));
        etFromFuel.setText(sPre.getString("from_fuel_find_best", ""));
        etToFuel.setText(sPre.getString("to_fuel_find_best", ""));
        etBalance.setText(sPre.getString("balance_find_best", ""));
        cbFactoryAC.setChecked(sPre.getBoolean("factoryAC_find_best", true));
        cbUsedAC.setChecked(sPre.getBoolean("used_find_best", true));
        tgbCenterTank.setChecked(sPre.getBoolean("centerTank_find_best", true));
        tgbMaintenanceFees.setChecked(sPre.getBoolean("maint_find_best", true));
        //</editor-fold>

        //<editor-fold desc="SetSpinnerOriginal Data">
        ArrayAdapter aaCountryOrigin = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, myCol.getArrCountryName());
        aaCountryOrigin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountryOriginal.setAdapter(aaCountryOrigin);
        // Choosing an origin country rebuilds the city list for it. The city and airport listeners
        // below continue the chain until an origin airport is selected.
        spinnerCountryOriginal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Cities come from getListCity for the chosen country's exact name, sorted.
                ArrayAdapter aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, getListCity(item.toString()));
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerCityOriginal.setAdapter(aa);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerCityOriginal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // The airport list needs both names: the country spinner's current item plus the
                // city just chosen.
                ArrayAdapter aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, getListAirport(spinnerCountryOriginal.getSelectedItem().toString(), item.toString()));
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerAirportOriginal.setAdapter(aa);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAirportOriginal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A negative position means nothing is selected, so the origin and the filter are
                // left unchanged.
                if (position >= 0) {
                    // The Airport object is looked up again from the three selected names, because
                    // the spinners hold only strings.
                    apOriginal = myCol.getAirport(spinnerCountryOriginal.getSelectedItem().toString(), spinnerCityOriginal.getSelectedItem().toString(), spinnerAirportOriginal.getSelectedItem().toString());
                    // The new origin goes to CollectionData.setDistance before FilterAirport runs.
                    // FilterAirport's distance bounds, and the ferry distances that CalculatorData
                    // reads later, are read after this call.
                    myCol.setDistance(apOriginal);
                    FilterAirport();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Get data Preference
        String strAirport_Setting = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("airport_name", "");
        String strCounty_Setting = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("country_name", "");
        String strCity_Setting = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("city_name", "");
        // A saved origin is restored only when an airport name was stored. The country and city
        // names are read alongside it.
        if (strAirport_Setting.length() != 0) {
            // Each selection is posted with a delay: 200 ms, then 100 ms, then 100 ms. This lets
            // the previous spinner's listener install the next adapter first. Without the gap, the
            // city index would be applied to the old adapter.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int index = Arrays.asList(myCol.getArrCountryName()).indexOf(strCounty_Setting);
                    spinnerCountryOriginal.setSelection(index);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The index comes from a fresh getListCity call. It produces the same
                            // sorted list as the adapter, so the positions match.
                            int index = Arrays.asList(getListCity(strCounty_Setting)).indexOf(strCity_Setting);
                            spinnerCityOriginal.setSelection(index);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The same rule applies to airports: getListAirport yields the
                                    // adapter's own order, so indexOf gives the spinner position.
                                    int index = Arrays.asList(getListAirport(strCounty_Setting, strCity_Setting)).indexOf(strAirport_Setting);
                                    spinnerAirportOriginal.setSelection(index);
                                }
                            }, 100);
                        }
                    }, 100);
                }
            }, 200);
        }
        //</editor-fold>

        //<editor-fold desc="SetSpinnerDestination Data">
        String[] listCountry = myCol.getArrCountryName();
        // The destination country list gets an extra "..." entry at index 0, meaning any country.
        // Every real name shifts up by one, so position 0 is never a country.
        String[] listCountryDest = new String[listCountry.length + 1];
        listCountryDest[0] = "...";
        System.arraycopy(listCountry, 0, listCountryDest, 1, listCountry.length);
        ArrayAdapter aaCountryDest = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listCountryDest);
        aaCountryDest.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCountryDest.setAdapter(aaCountryDest);
        spinnerCountryDest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The old airport adapter is dropped on every country change. Otherwise
                // FilterAirport could read the new country together with an airport left over from
                // the previous country.
                if (spinnerAirportDest.getSelectedItemPosition() >= 0)
                    spinnerAirportDest.setAdapter(null);
                Object item = parent.getItemAtPosition(position);
                // A single-city country skips the "..." branch, so its only city is chosen at
                // once.
                String[] listCity = getListCity(item.toString());
                // With "..." chosen, the city and airport spinners are emptied, as "..." names no
                // country. A country with a single city gets a single-entry list without a "..."
                // prefix, because that one entry is forced.
                if (position == 0 && listCity.length != 1) {
                    spinnerCityDest.setAdapter(null);
                    spinnerAirportDest.setAdapter(null);
                    FilterAirport();
                } else {
                    ArrayAdapter aa;
                    if (listCity.length == 1) {
                        // With one city, the list holds only that name at position 0. The city
                        // listener then sees position 0 with a one-item airport list, or with a
                        // real city name.
                        aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listCity);
                    } else {
                        String[] listCityDest = new String[listCity.length + 1];
                        listCityDest[0] = "...";
                        System.arraycopy(listCity, 0, listCityDest, 1, listCity.length);
                        aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listCityDest);
                    }
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCityDest.setAdapter(aa);
                    FilterAirport();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerCityDest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Airports are looked up for the destination country's current item and this city.
                // For a "..." city, the lookup finds nothing, and the empty result leads to the
                // else branch.
                String[] listAirport = getListAirport(spinnerCountryDest.getSelectedItem().toString(), item.toString());
                // Position 0 of a list with several cities is "...", meaning any city: the airport
                // spinner is emptied, as the country spinner does at "...".
                if (position != 0 || listAirport.length == 1) {
                    ArrayAdapter aa;
                    // Just as with cities, a city with one airport gets a list without "...", so
                    // that airport is selected automatically.
                    if (listAirport.length == 1) {
                        aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listAirport);
                    } else {
                        String[] listAirportDest = new String[listAirport.length + 1];
                        listAirportDest[0] = "...";
                        System.arraycopy(listAirport, 0, listAirportDest, 1, listAirport.length);
                        aa = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, listAirportDest);
                    }
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerAirportDest.setAdapter(aa);
                    FilterAirport();
                } else {
                    spinnerAirportDest.setAdapter(null);
                    FilterAirport();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAirportDest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // FilterAirport itself skips a "..." airport, so any valid position simply
                // refilters.
                if (position >= 0) {
                    FilterAirport();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //</editor-fold>

        //<editor-fold desc="Set addTextChangedListener For EditText">
        etAboveDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above 99 are clamped. For example, typing 150 sets the text to "99". That
                // setText calls this method again with 99, which passes and filters once more.
                if ((etAboveDemand.getText().toString().length() != 0) && (Integer.valueOf(etAboveDemand.getText().toString()) > 99)) {
                    etAboveDemand.setText("99");
                }
                // Demand is parsed without stripping commas, unlike the distance and fuel fields,
                // which use NumberTextWatcher.
                FilterAirport();
            }
        });
        // The parent watcher's afterTextChanged runs first, then the airport list is rebuilt with
        // the new lower distance bound.
        etFromDistance.addTextChangedListener(new NumberTextWatcher(etFromDistance) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FilterAirport();
            }
        });
        etToDistance.addTextChangedListener(new NumberTextWatcher(etToDistance) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FilterAirport();
            }
        });
        // Fuel bounds change only the aircraft list, so they call FilterAircraft instead of
        // FilterAirport.
        etFromFuel.addTextChangedListener(new NumberTextWatcher(etFromFuel) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FilterAircraft();
            }
        });
        etToFuel.addTextChangedListener(new NumberTextWatcher(etToFuel) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FilterAircraft();
            }
        });
        // The balance limits aircraft by purchase price here, and it is also passed to
        // CalculatorData as the available money.
        etBalance.addTextChangedListener(new NumberTextWatcher(etBalance) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                FilterAircraft();
            }
        });
        //</editor-fold>

        //<editor-fold desc="OnProgressChangeListener / MultiChoiceManufacturer / CB / TGB /  btnCalculator">
        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            // The hint shows only when the thumb is released, so a drag produces one toast instead
            // of one for each step.
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                int value= seekBar.getProgress();
                // Values 2 to 9 are spelled out, for example 3 gives "Three A/C…". Larger values
                // fall to the default branch and use digits, for example 12 gives "12 A/C…". A
                // value of 1 shows nothing.
                if (value!=1){
                    String numeral;
                    switch(value){
                        case 2:
                            numeral="Two";
                            break;
                        case 3:
                            numeral="Three";
                            break;
                        case 4:
                            numeral="Four";
                            break;
                        case 5:
                            numeral="Five";
                            break;
                        case 6:
                            numeral="Six";
                            break;
                        case 7:
                            numeral="Seven";
                            break;
                        case 8:
                            numeral="Eight";
                            break;
                        case 9:
                            numeral="Nine";
                            break;
                        default:
                            numeral=value+"";
                    }
                    Toast.makeText(getActivity(),numeral+" A/C maybe better than one expensive A/C", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Every manufacturer starts as wanted, and the button shows the total, for example "All
        // (12)".
        listManufacturerSelect = myCol.getArrManufacturer();
        btnSelectManufacturer.setText("All (" + listManufacturerSelect.length + ")");
        checkedManufacturer = new boolean[listManufacturerSelect.length];
        Arrays.fill(checkedManufacturer, true);
        btnSelectManufacturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog_Alert);
                mBuilder.setTitle(R.string.manufacturer_find);
                // The same flag array is handed to the dialog, so reopening it shows the current
                // choices. Each tap writes through at once, before any button is pressed.
                mBuilder.setMultiChoiceItems(listManufacturerSelect, checkedManufacturer, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                        if (isChecked) {
                            checkedManufacturer[position] = true;
                        } else {
                            checkedManufacturer[position] = false;
                        }
                    }
                });
                // The dialog cannot be cancelled, so it closes only through one of its three
                // buttons. OK and Dismiss both refilter, and the neutral button reopens the
                // dialog.
                mBuilder.setCancelable(false);
                mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // FilterAircraft turns an all-false array into all true. The count below
                        // therefore never sees zero after it, and an empty choice is shown as
                        // "All".
                        FilterAircraft();

                        int wantedData =0;
                        for(boolean b: checkedManufacturer)
                            if(b)
                                wantedData++;
                        // Worked label: with 3 of 12 checked the button reads "Selected (3)". With
                        // 12 or none it reads "All (12)".
                        if (wantedData == listManufacturerSelect.length || wantedData == 0) {
                            Arrays.fill(checkedManufacturer, true);
                            btnSelectManufacturer.setText("All (" + listManufacturerSelect.length + ")");
                        } else {
                            btnSelectManufacturer.setText("Selected (" + wantedData + ")");
                        }
                    }
                });
                // Dismiss does not undo the taps, because the flags were already changed in place.
                // It only fixes the all-unchecked case and refilters, without updating the button
                // label.
                mBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int wantedData =0;
                        for(boolean b: checkedManufacturer)
                            if(b)
                                wantedData++;
                        if (wantedData==0)
                            Arrays.fill(checkedManufacturer, true);
                        FilterAircraft();
                        dialogInterface.dismiss();
                    }
                });
                mBuilder.setNeutralButton("Select All / Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int wantedData =0;
                        for(boolean b: checkedManufacturer)
                            if(b)
                                wantedData++;
                        // Example: with 12 of 12 checked, every flag is cleared. With 7 of 12,
                        // every flag is set.
                        if (wantedData==listManufacturerSelect.length){
                            Arrays.fill(checkedManufacturer, false);
                        }else {
                            Arrays.fill(checkedManufacturer, true);
                        }
                        dialog.dismiss();
                        // Clicking the button again reopens the dialog so the user sees the
                        // toggled state. The filter is not rerun until OK or Dismiss.
                        btnSelectManufacturer.performClick();
                    }
                });

                android.support.v7.app.AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });

        cbFactoryAC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // At least one of the factory and used boxes stays checked. Unchecking factory
                // while used is off rechecks used, whose own listener also runs FilterAircraft, so
                // the filter runs twice.
                if (!isChecked && !cbUsedAC.isChecked()) {
                    cbUsedAC.setChecked(true);
                }
                FilterAircraft();
            }
        });
        cbUsedAC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && !cbFactoryAC.isChecked()) {
                    cbFactoryAC.setChecked(true);
                }
                FilterAircraft();
            }
        });
        // The toggles only show hints here. Their states are read when the calculation starts and
        // passed to CalculatorData.
        tgbCenterTank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "Will install if can't reach", Toast.LENGTH_LONG).show();
                }
            }
        });
        tgbMaintenanceFees.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(getActivity(), "Include ABCD-Check Fees", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty airport list, an empty aircraft list, then a
                // reversed distance range, then a reversed fuel range. Only the first failing
                // check shows a toast.
                if (arrFilterAirport.size() == 0) {
                    Toast.makeText(getActivity(), "Haven't Airport", Toast.LENGTH_SHORT).show();
                } else {
                    if (arrFilterAircraft.size() == 0) {
                        Toast.makeText(getActivity(), "Haven't Aircraft", Toast.LENGTH_SHORT).show();
                    } else {
                        // Equal bounds are allowed, for example 500 to 500. Only a lower bound
                        // greater than the upper bound is rejected.
                        if (etFromDistance.length() != 0 && etToDistance.length() != 0 &&
                                (Integer.valueOf(etFromDistance.getText().toString().replace(",", "")) >
                                        Integer.valueOf(etToDistance.getText().toString().replace(",", "")))) {
                            Toast.makeText(getActivity(), "Distance Range Wrong", Toast.LENGTH_SHORT).show();
                        } else if (etFromFuel.length() != 0 && etToFuel.length() != 0 &&
                                (Integer.valueOf(etFromFuel.getText().toString().replace(",", "")) >
                                        Integer.valueOf(etToFuel.getText().toString().replace(",", "")))) {
                            Toast.makeText(getActivity(), "Fuel Range Wrong", Toast.LENGTH_SHORT).show();
                        } else {
                            // Inputs are saved only after validation passes, under the same keys
                            // read at startup. commit writes synchronously before the run begins.
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit();
                            editor.putString("from_distance_find_best", etFromDistance.getText().toString());
                            editor.putString("to_distance_find_best", etToDistance.getText().toString());
                            editor.putString("demand_find_best", etAboveDemand.getText().toString());
                            editor.putInt("spam_find_best", discreteSeekBar.getProgress());
                            editor.putString("from_fuel_find_best", etFromFuel.getText().toString());
                            editor.putString("to_fuel_find_best", etToFuel.getText().toString());
                            editor.putString("balance_find_best", etBalance.getText().toString());
                            editor.putBoolean("factoryAC_find_best", cbFactoryAC.isChecked());
                            editor.putBoolean("used_find_best", cbUsedAC.isChecked());
                            editor.putBoolean("centerTank_find_best", tgbCenterTank.isChecked());
                            editor.putBoolean("maint_find_best", tgbMaintenanceFees.isChecked());
                            editor.commit();

                            // The coin count defaults to 3 when the key is absent. Example: with 3
                            // coins a run starts, and a non-empty result stores 2. With 0 or 7,
                            // the else branch runs.
                            Coin=getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("Coin",3);
                            if((Coin<=6)&&(Coin>=1)){
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "btnCalculator_FindBest");
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Find_Best_Fragment");
                                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                                // Create trace instance
                                mTrace = FirebasePerformance.getInstance().newTrace("calculator_find_best_trace");
                                Log.d("FindBest", "Starting trace");
                                mTrace.start();

                                // These fields must be set before execute. onPreExecute reads
                                // totalCalculator as the dialog maximum, and the polling thread
                                // runs until currentCalculator reaches it. For example, 40
                                // aircraft and 250 airports give 10000.
                                CalculatorData clDT = new CalculatorData();
                                status = 0;
                                totalCalculator = arrFilterAircraft.size() * arrFilterAirport.size();
                                currentCalculator = 0;
                                arrResultCalculator = new ArrayList<>();

                                String cbCT, cbMF, maxAmount;
                                // Task parameters are Strings, so the toggles travel as "1" or "0"
                                // and doInBackground compares them with "1".
                                if (tgbCenterTank.isChecked()) {
                                    cbCT = "1";
                                } else {
                                    cbCT = "0";
                                }
                                if (tgbMaintenanceFees.isChecked()) {
                                    cbMF = "1";
                                } else {
                                    cbMF = "0";
                                }
                                maxAmount=discreteSeekBar.getProgress()+"";
                                // The parameter order is center tank, maintenance, raw balance
                                // text and the seekbar maximum. doInBackground reads them by index
                                // in that order.
                                clDT.execute(cbCT, cbMF, etBalance.getText().toString(), maxAmount);
                            }else{
                                // Any count outside 1 to 6 is stored as 0, and the user is offered
                                // AdsFullVideo instead of a run.
                                context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("Coin", 0).commit();
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                builder1.setMessage("Please View Ads to get Unlock");
                                builder1.setCancelable(false);
                                builder1.setPositiveButton("Okay",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent i = new Intent(getActivity(), AdsFullVideo.class);
                                                startActivity(i);
                                            }
                                        });
                                builder1.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            }
                        }
                    }
                }
            }
        });
        //</editor-fold>

        FilterAircraft();
    }

    /**
     * This returns the sorted, de-duplicated cities for an exact country name; "..." matches none.
     */
    private String[] getListCity(String country) {
        // Matching uses exact, case-sensitive equality on the country name. A country with no
        // airports, such as the "..." entry, gives an empty array.
        ArrayList<String> arrayCity = new ArrayList<>();
        ArrayList<Airport> arrAirport = myCol.getArrAirport();
        for (Airport ap : arrAirport) {
            if (country.equals(ap.getCountryName())) {
                arrayCity.add(ap.getCity());
            }
        }
        Set<String> hs = new HashSet<>();
        hs.addAll(arrayCity);
        arrayCity.clear();
        arrayCity.addAll(hs);
        Collections.sort(arrayCity);
        return arrayCity.toArray(new String[0]);
    }

    /**
     * Collects the names of airports whose country and city both match exactly, removes duplicates
     * through a HashSet, and sorts them. Sorting gives a fixed order, which the saved-origin
     * restore relies on when it looks up an index. No match returns an empty array.
     */
    private String[] getListAirport(String country, String city) {
        ArrayList<String> arrayAirport = new ArrayList<>();
        ArrayList<Airport> arrAirport = myCol.getArrAirport();
        for (Airport ap : arrAirport) {
            if (ap.getCountryName().equals(country) && ap.getCity().equals(city)) {
                arrayAirport.add(ap.getAirportName());
            }
        }
        Set<String> hs = new HashSet<>();
        hs.addAll(arrayAirport);
        arrayAirport.clear();
        arrayAirport.addAll(hs);
        Collections.sort(arrayAirport);
        return arrayAirport.toArray(new String[0]);
    }

    /**
     * Rebuilds arrFilterAirport from the full airport list, using the destination spinners,
     * minimum demand and distance bounds, then shows the count. When no origin is selected or the
     * distance range is reversed, it only shows a message and keeps the previous list.
     */
    private void FilterAirport() {
        // A negative position means the origin spinner has no selection yet, for example before
        // its adapter was filled.
        if (spinnerAirportOriginal.getSelectedItemPosition() < 0) {
            tvResultAirport.setText("Please select Airport Original");
        } else {
            if (etFromDistance.length() != 0 && etToDistance.length() != 0 &&
                    (Integer.valueOf(etFromDistance.getText().toString().replace(",", "")) >
                            Integer.valueOf(etToDistance.getText().toString().replace(",", "")))) {
                tvResultAirport.setText("Distance Wrong");
            } else {
                // Each destination level counts only when the level above it is set and is not
                // "...". For example, country "France" with city "..." filters by country only,
                // and the airport spinner is ignored.
                String stCountryName = null;
                String stCityName = null;
                String stAirportName = null;
                if (spinnerCountryDest.getSelectedItemPosition() != -1 && !spinnerCountryDest.getSelectedItem().toString().equals("...")) {
                    stCountryName = spinnerCountryDest.getSelectedItem().toString();
                    if (spinnerCityDest.getSelectedItemPosition() != -1 && !spinnerCityDest.getSelectedItem().toString().equals("...")) {
                        stCityName = spinnerCityDest.getSelectedItem().toString();
                        if (spinnerAirportDest.getSelectedItemPosition() != -1 && !spinnerAirportDest.getSelectedItem().toString().equals("...")) {
                            stAirportName = spinnerAirportDest.getSelectedItem().toString();
                        }
                    }
                }
                // The filter works on a copy of the collection's list, so nulling entries leaves
                // the source list untouched. Rejected slots are set to null rather than removed,
                // so the loop indexes do not shift.
                arrFilterAirport = new ArrayList<>(myCol.getArrAirport());
                for (int i = 0; i < arrFilterAirport.size(); i++) {
                    if (stCountryName != null) {
                        if (!arrFilterAirport.get(i).getCountryName().equals(stCountryName)) {
                            arrFilterAirport.set(i, null);
                            continue;
                        } else {
                            if (stCityName != null) {
                                if (!arrFilterAirport.get(i).getCity().equals(stCityName)) {
                                    arrFilterAirport.set(i, null);
                                    continue;
                                } else {
                                    if (stAirportName != null) {
                                        if (!arrFilterAirport.get(i).getAirportName().equals(stAirportName)) {
                                            arrFilterAirport.set(i, null);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // An airport is kept when its demand is at least the entered value. With 90,
                    // an airport at 90 stays and one at 89 goes. An empty field skips the check.
                    if ((etAboveDemand.getText().toString().length() != 0)) {
                        int numberDemand = Integer.valueOf(etAboveDemand.getText().toString());
                        if (numberDemand > arrFilterAirport.get(i).getDemand()) {
                            arrFilterAirport.set(i, null);
                            continue;
                        }
                    }
                    // Both distance bounds are inclusive and parsed after removing commas, so
                    // "12,500" reads as 12500.
                    if (etFromDistance.length() != 0) {
                        int numberFromDistance = Integer.valueOf(etFromDistance.getText().toString().replace(",", ""));
                        if (numberFromDistance > arrFilterAirport.get(i).getDistance()) {
                            arrFilterAirport.set(i, null);
                            continue;
                        }
                    }
                    if (etToDistance.length() != 0) {
                        int numberToDistance = Integer.valueOf(etToDistance.getText().toString().replace(",", ""));
                        if (numberToDistance < arrFilterAirport.get(i).getDistance()) {
                            arrFilterAirport.set(i, null);
                            continue;
                        }
                    }
                    if (apOriginal != null) {
                        if (apOriginal.getAirportName() != null) {
                            if (arrFilterAirport.get(i).getCountryName() == apOriginal.getCountryName()
                                    && arrFilterAirport.get(i).getCity() == apOriginal.getCity()
                                    && arrFilterAirport.get(i).getAirportName() == apOriginal.getAirportName()) {
                                arrFilterAirport.set(i, null);
                                continue;
                            }
                        }
                    }
                }
                // All rejected null slots are removed in one pass, leaving only the airports that
                // passed.
                arrFilterAirport.removeAll(Collections.singleton(null));
                tvResultAirport.setText("Have " + arrFilterAirport.size() + " Airports");
            }
        }
    }

    /**
     * Rebuilds arrFilterAircraft from the full aircraft list, using the manufacturer choice, new
     * or used status, fuel bounds and balance, then shows the count. A reversed fuel range only
     * shows a message and keeps the previous list.
     */
    private void FilterAircraft() {
        int wantedData =0;
        for(boolean b: checkedManufacturer)
            if(b)
                wantedData++;
        // An all-unchecked manufacturer choice is treated as every manufacturer, just as the
        // dialog buttons treat it.
        if (wantedData==0)
            Arrays.fill(checkedManufacturer, true);

        if (etFromFuel.length() != 0 && etToFuel.length() != 0 &&
                (Integer.valueOf(etFromFuel.getText().toString().replace(",", "")) >
                        Integer.valueOf(etToFuel.getText().toString().replace(",", "")))) {
            tvResultAircraft.setText("Fuel Range Wrong");
        } else {
            arrFilterAircraft = new ArrayList<>(myCol.getArrAircraft());
            for (int i = 0; i < arrFilterAircraft.size(); i++) {
                // When every manufacturer is wanted, this loop is skipped. Otherwise an aircraft
                // is dropped only if its manufacturer equals an unchecked entry, so a manufacturer
                // missing from the list is kept.
                if (wantedData != listManufacturerSelect.length) {
                    for (int j = 0; j < listManufacturerSelect.length; j++) {
                        if (!checkedManufacturer[j] && arrFilterAircraft.get(i).getManufacturer().equals(listManufacturerSelect[j])) {
                            arrFilterAircraft.set(i, null);
                            break;
                        }
                    }
                    // A slot nulled by the manufacturer check must skip the later checks, since
                    // each of them calls methods on the element.
                    if (arrFilterAircraft.get(i)==null)
                        continue;
                }
                // getStatusAC true marks a factory aircraft priced by getCost, and false marks a
                // used one priced by getCost_Old. Each unchecked box removes its kind.
                if (!cbFactoryAC.isChecked() && arrFilterAircraft.get(i).getStatusAC()) {
                    arrFilterAircraft.set(i, null);
                    continue;
                } else if (!cbUsedAC.isChecked() && !arrFilterAircraft.get(i).getStatusAC()) {
                    arrFilterAircraft.set(i, null);
                    continue;
                }
                // Fuel bounds are inclusive. With 2,000 to 5,000, an aircraft at exactly 5000
                // stays.
                if (etFromFuel.length() != 0) {
                    int numberFromFuel = Integer.valueOf(etFromFuel.getText().toString().replace(",", ""));
                    if (numberFromFuel > arrFilterAircraft.get(i).getFuel()) {
                        arrFilterAircraft.set(i, null);
                        continue;
                    }
                }
                if (etToFuel.length() != 0) {
                    int numberToFuel = Integer.valueOf(etToFuel.getText().toString().replace(",", ""));
                    if (numberToFuel < arrFilterAircraft.get(i).getFuel()) {
                        arrFilterAircraft.set(i, null);
                        continue;
                    }
                }
                if (etBalance.length() != 0) {
                    // The balance is parsed as a long and capped, so "3,000,000,000" becomes
                    // 2147483647 instead of failing to parse as an int.
                    int numberToCost = (int) Math.min(Long.parseLong(etBalance.getText().toString().replace(",", "")), Integer.MAX_VALUE);
                    // The price compared depends on the status: the factory price for new
                    // aircraft, the used price otherwise. This matches the check in
                    // CalculatorData.
                    if (arrFilterAircraft.get(i).getStatusAC()) {
                        if (numberToCost < arrFilterAircraft.get(i).getCost()) {
                            arrFilterAircraft.set(i, null);
                            continue;
                        }
                    } else {
                        if (numberToCost < arrFilterAircraft.get(i).getCost_Old()) {
                            arrFilterAircraft.set(i, null);
                            continue;
                        }
                    }
                }
            }
            arrFilterAircraft.removeAll(Collections.singleton(null));
            tvResultAircraft.setText("Have " + arrFilterAircraft.size() + " Aircraft");
        }
    }

    /**
     * Runs the pair search off the main thread while a modal progress dialog shows how many pairs
     * are done. onPreExecute opens the dialog, doInBackground fills arrResultCalculator, and
     * onPostExecute closes the dialog and either shows a toast or opens ResultCalculator.
     */
    private class CalculatorData extends AsyncTask<String, Integer, Void> {
        ProgressDialog progressDialog;
        /**
         * The task is created in the button's click handler on the main thread, so this Handler
         * posts to the main thread, where the dialog may be updated.
         */
        private Handler handler = new Handler();
        @Override
        protected Void doInBackground(String... params) {
            // Parameters arrive in the order that execute passes them: center tank flag,
            // maintenance flag, balance text and maximum aircraft count.
            Boolean blCenterTank = params[0].equals("1");
            Boolean blMaintenanceFees = params[1].equals("1");
            String strBalance = params[2].replace(",", "");
            int maxAmount=Integer.valueOf(params[3]);
            // Instead of publishProgress, a separate thread wakes every 200 ms and posts
            // currentCalculator to the dialog. It ends after the main loop has counted all
            // totalCalculator pairs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (currentCalculator < totalCalculator) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(currentCalculator);
                            }
                        });
                    }
                }
            }).start();
            // Airports form the outer loop and aircraft the inner one, so the pair count equals
            // totalCalculator as computed before execute.
            for (Airport ap : arrFilterAirport) {
                for (Aircraft ac : arrFilterAircraft) {
                    // The counter goes up before any check, so rejected pairs still count and the
                    // polling thread still reaches its end value.
                    currentCalculator++;
                    int numberRange = ac.getRange();
                    // With the center tank option on, an aircraft without a center tank gets 15%
                    // more range, rounded up. For example, 4000 becomes 4600, and 3333 becomes
                    // 3833.
                    if(blCenterTank && !ac.getCenterTank()) {
                        numberRange = (int) Math.ceil(numberRange*1.15);
                    }
                    // Both limits include equality: an aircraft needing exactly the airport's
                    // runway length, or with exactly the route distance as range, passes.
                    if ((ac.getRunway() <= ap.getRunway()) && (numberRange >= ap.getDistance())) {
                        int MoneyHave;
                        // An empty balance field counts as 1,000,000,000 available.
                        if (strBalance.length() == 0) {
                            MoneyHave = 1000000000;
                        } else {
                            // The balance has already had its commas stripped above. A value above
                            // Integer.MAX_VALUE counts as Integer.MAX_VALUE.
                            MoneyHave = (int) Math.min(Long.parseLong(strBalance), Integer.MAX_VALUE);
                        }
                        // A used aircraft is bought at its used price, as in FilterAircraft.
                        if ((ac.getStatusAC() ? ac.getCost() : ac.getCost_Old()) <= MoneyHave) {
                            // For used aircraft, the ferry distance is computed once per aircraft
                            // and cached on the Aircraft object, with -1 meaning not yet known.
                            // The cached value comes from the first airport whose country and city
                            // are the aircraft's current location. If no airport matches, the
                            // value stays -1 and is passed to ACAP as -1.
                            if(!ac.getStatusAC() && ac.getDistance_Ship()==-1) {
                                String CountryCurrent = ac.getCountryCurrent();
                                String CityCurrent = ac.getCityCurrent();
                                for (Airport app : myCol.getArrAirport()) {
                                    if (app.getCountryName().equals(CountryCurrent) && app.getCity().equals(CityCurrent)) {
                                        // This changes the shared Aircraft object from the
                                        // collection, not a copy, so the value persists across
                                        // later runs until CollectionData.setDistance resets it
                                        // for a new origin.
                                        ac.setDistance_Ship(app.getDistance());
                                        break;
                                    }
                                }
                            }
                            // Each surviving pair becomes an ACAP. It receives both options, the
                            // cached ferry distance, the available money and the maximum aircraft
                            // count from the seekbar.
                            ACAP acap = new ACAP(ap, ac, blCenterTank, blMaintenanceFees, ac.getDistance_Ship(), MoneyHave,maxAmount);
                            // The total purchase cost is checked again through ACAP.getCost_Buy,
                            // because the price alone does not decide affordability here.
                            if (acap.getCost_Buy() <= MoneyHave) {
                                // Profit is computed only for pairs that passed the purchase
                                // check, then the pair is kept.
                                acap.Calculator_Profit();
                                arrResultCalculator.add(acap);
                            }
                        }
                    }
                }
                // The size is checked after each airport, not after each pair. Once 50000 results
                // build up, they are sorted in reverse ACAP order and cut to the first 200.
                if(arrResultCalculator.size()>=50000){
                    Collections.sort(arrResultCalculator, Collections.reverseOrder());
                    arrResultCalculator.subList(200,arrResultCalculator.size()).clear();
                }
            }
            // Final sort and cut. A list with fewer than 200 entries is only sorted.
            Collections.sort(arrResultCalculator, Collections.reverseOrder());
            if (arrResultCalculator.size()>=200)
                arrResultCalculator.subList(200,arrResultCalculator.size()).clear();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissal is wrapped so that an exception from the dialog does not stop the result
            // handling below.
            try {
                progressDialog.dismiss();

            } catch (Exception e) {

            }
            Log.d("FindBest", "Stopping trace");
            // Ends the performance trace that the calculate button started just before execute.
            mTrace.stop();

            Intent intent=new Intent(getActivity(),ResultCalculator.class);
            Bundle bundle = new Bundle();

            // An empty result only shows a toast and spends no coin.
            if(arrResultCalculator.size()==0) {
                Toast.makeText(context,"No routes valid",Toast.LENGTH_SHORT).show();
            }else {
                // A successful run spends one coin, computed from the value read at start.
                // Home.HideButtonEarnCoin receives the new count.
                getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("Coin", Coin-1).commit();
                Home.HideButtonEarnCoin(Coin-1);
                // Results are passed as a Parcelable list under "acap", and the field is then
                // cleared until the next run creates a new list.
                bundle.putParcelableArrayList("acap", arrResultCalculator);
                arrResultCalculator=null;
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is horizontal, has totalCalculator as its maximum and cannot be
            // cancelled. The screen stays blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(totalCalculator);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
