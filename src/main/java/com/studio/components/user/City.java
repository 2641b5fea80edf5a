/*
 * Holds one row of the cities table, where countries, states and cities share one table and each
 * row's code points at its parent list.
 */
package com.studio.components.user;

import android.database.Cursor;

import com.base.utils.storage.PendingItem;

public final class City extends PendingItem {
    public int id;
    public String code;
    public String name;
    public String prePhone;
    /**
     * Parent codes used as query filters: countries are the rows whose code is NONE_CODE, and the
     * sign-up form first lists the states under IRAN_CODE.
     */
    public static String IRAN_CODE = "100";
    public static String NONE_CODE = "0";

    @Override
    public final PendingItem copy() {
        City city = new City();
        city.code = code;
        city.name = name;
        city.prePhone = prePhone;
        city.id = id;
        return city;
    }

    /**
     * Reads columns by position, so their order must match getColumns: 0 id, 1 name, 2 code, 3
     * prePhone.
     */
    @Override
    public final void readFrom(Cursor cursor) {
        id = cursor.getInt(0);
        name = cursor.getString(1);
        code = cursor.getString(2);
        prePhone = cursor.getString(3);
    }

    @Override
    public final String getColumns() {
        return "id,name,code,prePhone";
    }
}
