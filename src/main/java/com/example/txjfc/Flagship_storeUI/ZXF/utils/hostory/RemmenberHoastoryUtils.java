package com.example.txjfc.Flagship_storeUI.ZXF.utils.hostory;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The flagship search history, kept on the device in SharedPreferences, newest entry first.
 * Call getInstance(context) on a new object before using it.
 */
public class RemmenberHoastoryUtils {

    private static final String PREFS = "flagship_search_history";
    private static final String KEY = "history";

    private SharedPreferences mPrefs;

    /** Opens the stored history for this object; returns this object. */
    public RemmenberHoastoryUtils getInstance(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    /** The entries containing {@code filter} ("" gives all), newest first. */
    public List<String> queryData(String filter) {
        List<String> result = new ArrayList<>();
        for (String entry : readAll()) {
            if (entry.contains(filter)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** Adds an entry as the newest one. */
    public void insertData(String entry) {
        List<String> all = readAll();
        all.add(0, entry);
        mPrefs.edit().putString(KEY, new JSONArray(all).toString()).apply();
    }

    /** Clears the whole history. */
    public void deleteData() {
        mPrefs.edit().remove(KEY).apply();
    }

    private List<String> readAll() {
        List<String> all = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(mPrefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                all.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return all;
    }
}
