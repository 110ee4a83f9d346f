/*
 * Stores strings in a private preferences file named by the app_name resource, reading with an
 * empty-string default and saving each value with a synchronous commit.
 */
package com.brarelia.MegaWifiBoosterPro;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private SharedPreferences sharedpref;
    private SharedPreferences.Editor editor;

    public SharedPref(Context context) {
        sharedpref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public String getStringSharedPref(String key) {
        // A missing key gives "", not null.
        return sharedpref.getString(key, "");
    }

    public void saveSharedPref(String key, String value) {
        editor = sharedpref.edit();
        editor.putString(key, value);
        // commit writes to disk before returning, and its success flag is ignored.
        editor.commit();
    }
}
