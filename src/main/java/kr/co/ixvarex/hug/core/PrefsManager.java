/*
 * Gives the app one SharedPreferences handle with typed getters and putters that write
 * synchronously. The first getInstance call fixes both the context and the preferences name; later
 * calls return that same instance whatever arguments they pass.
 */
package kr.co.ixvarex.hug.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences prefs;

    private PrefsManager(Context context, String prefsName){
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance(Context context, String prefsName){
        if(instance == null)
            instance = new PrefsManager(context, prefsName);

        return instance;
    }

    public boolean getBoolean(String name, boolean defVal){
        return prefs.getBoolean(name, defVal);
    }

    public String getString(String name, String defVal){
        return prefs.getString(name, defVal);
    }

    public void putBoolean(String name, boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        // commit writes to disk before returning; its success result is ignored.
        editor.commit();
    }

    public void putString(String name, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }
}
