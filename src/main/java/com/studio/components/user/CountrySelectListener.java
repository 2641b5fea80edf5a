package com.studio.components.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class CountrySelectListener implements OnItemSelectedListener {

    final LoginView owner;

     CountrySelectListener(LoginView loginView) {
        owner = loginView;
    }

    public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {


        if (arg2 != 0 && ((City) owner.countries.elementAt(arg2 - 1)).name.compareTo(" \u0627\u06cc\u0631\u0627\u0646") == 0) {

            owner.loadStates(City.IRAN_CODE);
        } else {
            owner.loadStates("-1");
        }
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
