/*
 * Reloads the city spinner for the state picked in the sign-up form.
 */
package com.studio.components.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class StateSelectListener implements OnItemSelectedListener {

	final LoginView owner;


     StateSelectListener(LoginView loginView) {
        owner = loginView;
    }

    public final void onItemSelected(AdapterView parent, View view, int position,
                                     long id) {
        // Position 0 is the prompt, so cities load with -1. Otherwise position - 1 indexes states:
        // position 2 loads the cities of the second state.
        if (position == 0) {
            owner.loadCities(-1);
        } else {
            City pcity = (City) owner.states
                    .elementAt(position - 1);

            owner.loadCities(pcity.id);
        }
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
