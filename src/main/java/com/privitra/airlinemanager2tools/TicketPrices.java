/*
 * Shows a static screen: the fragment only inflates fragment_ticket_prices, holds no data,
 * listeners or state, and can be recreated by Android through its empty public constructor.
 */
package com.privitra.airlinemanager2tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TicketPrices extends Fragment {

    public TicketPrices() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ticket_prices, container, false);
    }

}
