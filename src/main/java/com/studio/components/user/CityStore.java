/*
 * Loads and saves City rows in the "cities" table, keyed by "id", through one shared instance.
 */
package com.studio.components.user;

import android.content.ContentValues;
import android.content.Context;

import com.base.utils.storage.TableStore;

public final class CityStore extends TableStore {

    private CityStore(Context context) {
        super("cities", "id",
                new City(), context);
    }

    private static CityStore instance;

    /**
     * The instance is created on the first call, so only the first caller's Context is kept and
     * later Contexts are ignored.
     */
    public static CityStore getInstance(Context context) {
        if (instance == null) {
            instance = new CityStore(context);
        }
        return instance;
    }

    /**
     * Puts code, name and prePhone into values and returns id rather than putting it there.
     */
    @Override
    protected final int fillValues(ContentValues values, Object object) {

        City city = (City) object;

        values.put("code", city.code);
        values.put("name", city.name);
        values.put("prePhone", city.prePhone);
        return city.id;
    }

}
