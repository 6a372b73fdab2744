/*
 * Lets the user pick a home airport and a fuel price alert level, both kept in the "PREFERENCE"
 * shared preferences. onViewCreated builds airport labels from CollectionData, restores the saved
 * label and seek bar position, and wires the save button. Saving always stores the seek bar
 * progress. It stores the airport fields only when the typed text exactly matches one of the
 * labels, taking the airport from arrAP at the same index.
 */
package com.privitra.airlinemanager2tools;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privitra.airlinemanager2tools.Object.Airport;
import com.privitra.airlinemanager2tools.Object.CollectionData;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class Setting extends Fragment {

    AutoCompleteTextView atc_Search_City;
    Context context;
    /**
     * Holds one label per entry of arrAP, in the same order, so a label's index also locates its
     * Airport.
     */
    ArrayList<String> arrListCity = new ArrayList<>();
    Button btnSave;
    ArrayList<Airport> arrAP;
    ImageView img_clear_Search_City_Setting;
    TextView tvFuel;
    DiscreteSeekBar discreteSeekBar;
    DecimalFormat df;

    public void setContext(Context context){
        this.context = context;
    }

    public Setting() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arrAP = CollectionData.Instance(getActivity()).getArrAirport();
        arrListCity.clear();
        for (Airport ap : arrAP) {
            arrListCity.add(ap.getAirportName() + ", " + ap.getCity() + ", " + ap.getCountryName());

        }

        atc_Search_City = (AutoCompleteTextView) view.findViewById(R.id.atc_Search_City_Setting);
        atc_Search_City.setThreshold(1);

        ArrayAdapter adapterCity = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, arrListCity.toArray(new String[arrListCity.size()]));
        atc_Search_City.setAdapter(adapterCity);

        atc_Search_City.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager inputManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                View v = getActivity().getCurrentFocus();
                if (v == null)
                    return;

                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Restores the full label written by the save button; when nothing was saved the default
        // is empty and the box stays blank.
        String strAirport = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("airport_full", "");
        if (strAirport.length() != 0)
            atc_Search_City.setText(strAirport);

        img_clear_Search_City_Setting = (ImageView) view.findViewById(R.id.img_clear_Search_City_Setting);
        img_clear_Search_City_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atc_Search_City.setText("");
            }
        });

        btnSave = (Button) view.findViewById(R.id.btn_Save_Setting);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fuel setting is written before the airport is checked, so it is saved even
                // when the airport text is rejected. The raw progress is stored, not the dollar
                // amount shown.
                getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("fuel_noti", discreteSeekBar.getProgress()).commit();
                // Only an exact, case-sensitive match of a full label counts; partly typed text
                // gives -1.
                int index = arrListCity.indexOf(atc_Search_City.getText().toString());
                if (index == -1) {
                    Toast.makeText(getActivity(), "Airport Incorrect", Toast.LENGTH_SHORT).show();
                } else {
                    // The full label and its three parts are written in separate edits, each
                    // committed synchronously; arrAP.get(index) matches the label because arrAP
                    // and arrListCity share indexes.
                    getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("airport_full",atc_Search_City.getText().toString()).commit();
                    getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("airport_name", arrAP.get(index).getAirportName()).commit();
                    getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("city_name", arrAP.get(index).getCity()).commit();
                    getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putString("country_name", arrAP.get(index).getCountryName()).commit();
                    Toast.makeText(getActivity(), "Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Groups digits in threes and shows at most three decimals, so 2500 is shown as "2,500"
        // where the locale's grouping separator is a comma.
        df = new DecimalFormat("###,###.###");
        tvFuel = (TextView) view.findViewById(R.id.tv_Fuel_Cost);
        discreteSeekBar = (DiscreteSeekBar) view.findViewById(R.id.seekbar);
        // The transformer changes only the number the seek bar displays: progress 10 is shown as
        // 500, while getProgress still returns 10.
        discreteSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return value * 50;
            }
        });

        discreteSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                // Progress 0 turns the alert off; any other value is shown as a dollar limit of
                // progress times 50, e.g. 20 gives "≤ $1,000".
                if (value == 0)
                    tvFuel.setText("Disabled");
                else
                    tvFuel.setText("≤ $" + df.format(value * 50));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });

        // A value of -1 marks that no progress was saved yet; the seek bar then starts at 10,
        // which is shown as $500.
        int SeekBarProgress = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("fuel_noti", -1);
        if (SeekBarProgress == -1)
            discreteSeekBar.setProgress(10);
        else
            discreteSeekBar.setProgress(SeekBarProgress);
    }

}
