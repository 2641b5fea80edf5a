/*
 * Reloads the state list whenever a country is picked in the sign-up form.
 */
package com.studio.components.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class CountrySelectListener implements OnItemSelectedListener {

    final LoginView owner;

     CountrySelectListener(LoginView loginView) {
        owner = loginView;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {


        // Position 0 is the prompt entry that loadCountries puts first, so position - 1 indexes
        // countries. Only a name equal to the fixed literal, leading space included, loads the
        // IRAN_CODE states; every other choice passes "-1".
        if (position != 0 && ((City) owner.countries.elementAt(position - 1)).name.compareTo(" \u0627\u06cc\u0631\u0627\u0646") == 0) {

            owner.loadStates(City.IRAN_CODE);
        } else {
            owner.loadStates("-1");
        }
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
