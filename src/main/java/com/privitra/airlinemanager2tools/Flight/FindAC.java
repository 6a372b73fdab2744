/*
 * Fragment that has no state or logic and only inflates the fragment_find_ac layout for its
 * container.
 */
package com.privitra.airlinemanager2tools.Flight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privitra.airlinemanager2tools.R;

public class FindAC extends Fragment {

    public FindAC() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_find_ac, container, false);

        return v;
    }

}
