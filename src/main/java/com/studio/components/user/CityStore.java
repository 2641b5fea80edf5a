package com.studio.components.user;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.db.DataTable;

public final class CityStore extends DataTable {

    private CityStore(Context context) {
        super("cities", "id",
                new City(), context);
    }

    private static CityStore instance;

    public static CityStore getInstance(Context context) {
        if (instance == null) {
            instance = new CityStore(context);
        }
        return instance;
    }

    @Override
    protected final int fillValues(ContentValues values, Object object) {

        City city = (City) object;

        values.put("code", city.code);
        values.put("name", city.name);
        return city.id;
    }

}
