package com.studio.components.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class StateSelectListener implements OnItemSelectedListener {

	final LoginView owner;


     StateSelectListener(LoginView loginView) {
        owner = loginView;
    }

    public final void onItemSelected(AdapterView arg0, View arg1, int arg2,
                                     long arg3) {
        if (arg2 == 0) {
            owner.loadCities(-1);
        } else {
            City pcity = (City) owner.states
                    .elementAt(arg2 - 1);

            owner.loadCities(pcity.id);
        }
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
