package com.renmetor.doesheloveme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. The screens keep the test's "level" here.
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "doesheloveme";

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor; nothing is stored until the caller calls apply or commit on
     * it.
     */
    public static SharedPreferences.Editor putData(Context context) {
        return getData(context).edit();
    }
}
