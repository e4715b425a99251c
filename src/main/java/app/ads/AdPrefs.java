package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads preferences: the cached config ("AdsData") and the last request time of each ad format.
 */
public final class AdPrefs {
    public static SharedPreferences preferences;

    public AdPrefs(Context context) {
        preferences = context.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
