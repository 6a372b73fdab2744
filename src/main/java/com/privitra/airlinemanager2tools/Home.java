/*
 * Home screen fragment. Two buttons each show one tagged fragment in R.id.fragment, adding it only
 * if it is absent. A third button opens AdsFullVideo to earn coins, and a summary shows the
 * database version with airport and aircraft counts. The coin total comes from the "PREFERENCE"
 * shared preferences. The earn button and coin label are static so AdsFullVideo can update them
 * through HideButtonEarnCoin after this view exists. The context passed to setContext is handed to
 * each fragment created here.
 */
package com.privitra.airlinemanager2tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.privitra.airlinemanager2tools.Flight.FindBest;
import com.privitra.airlinemanager2tools.Object.Aircraft;
import com.privitra.airlinemanager2tools.Object.CollectionData;

public class Home extends Fragment {

    Button btn_Seat_Config, btn_Find_Best;
    /**
     * Static so the static HideButtonEarnCoin can reach them; they point at the most recently
     * created view.
     */
    static Button btn_Earn_Coin;
    static TextView tv_Coin;
    Context context;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView tvDatabase;
    TextView tvAirport;
    TextView tvAircraft;

    public void setContext(Context context){
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_Seat_Config = (Button) view.findViewById(R.id.btn_Seat_Config);
        btn_Find_Best = (Button) view.findViewById(R.id.btn_Find_Best);
        btn_Earn_Coin = (Button) view.findViewById(R.id.btn_Earn_Coin);
        tv_Coin = (TextView) view.findViewById(R.id.tv_Coin);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        btn_Seat_Config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Seat Configuration");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "nav_seatConfig");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Seat_Config_Fragment");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Fragment");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                FragmentTransaction t = getFragmentManager().beginTransaction();
                // Index 4 of MainActivity's tag array is the tag used for the SeatConfig fragment.
                String strTag = MainActivity.getStrTagFrg()[4];
                // An existing instance is shown instead of adding a duplicate under the same tag.
                if (getFragmentManager().findFragmentByTag(strTag) == null) {
                    SeatConfig newFragment = new SeatConfig();
                    newFragment.setContext(context);
                    t.add(R.id.fragment, newFragment, strTag);
                    t.commit();
                }else{
                    t.show(getFragmentManager().findFragmentByTag(strTag));
                    t.commit();
                }
                for(int i = 0; i < MainActivity.getStrTagFrg().length; i++){
                    if(!MainActivity.getStrTagFrg()[i].equals(strTag)){
                        if(getFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[i]) != null){
                            t.hide(getFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[i]));
                        }
                    }
                }
            }
        });

        btn_Find_Best.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Searching Routes");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "nav_findBest");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Find_Best_Fragment");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Fragment");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                FragmentTransaction t = getFragmentManager().beginTransaction();
                // Index 0 of the tag array is the tag used for the FindBest fragment.
                String strTag = MainActivity.getStrTagFrg()[0];
                if (getFragmentManager().findFragmentByTag(strTag) == null) {
                    FindBest newFragment = new FindBest();
                    newFragment.setContext(context);
                    t.add(R.id.fragment, newFragment, strTag);
                    t.commit();
                }else{
                    t.show(getFragmentManager().findFragmentByTag(strTag));
                    t.commit();
                }
                for(int i = 0; i < MainActivity.getStrTagFrg().length; i++){
                    if(!MainActivity.getStrTagFrg()[i].equals(strTag)){
                        if(getFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[i]) != null){
                            t.hide(getFragmentManager().findFragmentByTag(MainActivity.getStrTagFrg()[i]));
                        }
                    }
                }
            }
        });

        // A missing value counts as 3. Any stored value outside 0..6 is reset to 0 and saved; for
        // example, 7 becomes 0.
        int Coin = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("Coin", 3);
        if ((Coin > 6) || (Coin < 0)) {
            getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("Coin", 0).commit();
            Coin=0;
        }

        // On the very first launch the coin views stay hidden and the flag is saved as false.
        // Later launches go through HideButtonEarnCoin, which shows the coin label.
        Boolean firstTime = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstTime_HideButton", true);
        if (firstTime == true) {
            getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstTime_HideButton", false).commit();
            btn_Earn_Coin.setVisibility(View.GONE);
            tv_Coin.setVisibility(View.GONE);
        } else {
            HideButtonEarnCoin(Coin);
        }

        btn_Earn_Coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AdsFullVideo.class);
                startActivity(i);
            }
        });

        tvDatabase = (TextView) view.findViewById(R.id.tv_database_home);
        tvAirport = (TextView) view.findViewById(R.id.tv_airport_home);
        tvAircraft = (TextView) view.findViewById(R.id.tv_aircraft_home);

        // Aircraft whose getStatusAC() is true are counted as factory aircraft and all others as
        // used, so the two counts sum to the list size.
        CollectionData clData = CollectionData.Instance(getActivity());
        int sizeAirport = clData.getArrAirport().size();
        int sizeFactoryAC=0;
        int sizeUsedAC=0;
        for(Aircraft ac: clData.getArrAircraft()){
            if(ac.getStatusAC()){
                sizeFactoryAC++;
            }else{
                sizeUsedAC++;
            }
        }

        tvDatabase.setText("Database (" + MainActivity.getVersionDatabase() + ")");
        tvAirport.setText("Airport: " + sizeAirport);
        tvAircraft.setText("Factory A/C: " + sizeFactoryAC + " - Used A/C: " + sizeUsedAC);
    }

    /**
     * Always shows the coin label. The earn button stays visible only for totals 0 to 3: 3 shows
     * it and 4 hides it. It needs onViewCreated to have set the static views first.
     */
    public static void HideButtonEarnCoin(int Coin) {
        tv_Coin.setVisibility(View.VISIBLE);
        tv_Coin.setText("Coins: " + Coin);
        if (Coin < 0 || Coin > 3) {
            btn_Earn_Coin.setVisibility(View.GONE);
        } else {
            btn_Earn_Coin.setVisibility(View.VISIBLE);
        }
    }
}
