/*
 * Reads and writes three values in the private "app_prefs" store. Each setter saves with apply, so
 * this process's SharedPreferences sees the new value at once, but it may reach disk later.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference helper: the chosen language, whether the first run is over and whether the
 * policy was accepted.
 */
public final class ActivityHelper {
    public final SharedPreferences preferences;
    public final int kind;

    public ActivityHelper(Context context) {
        this(context, 0);
    }

    public ActivityHelper(Context context, int kind) {
        this.kind = kind;
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        // This is null until a language is saved, and BaseActivity then keeps the system locale.
        return preferences.getString("language", null);
    }

    public void setLanguage(String code) {
        preferences.edit().putString("language", code).apply();
    }

    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // saved.
        return preferences.getBoolean("first_run", true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean("first_run", firstRun).apply();
    }

    public boolean isPolicyAccepted() {
        return preferences.getBoolean("policy_accepted", false);
    }

    public void setPolicyAccepted(boolean accepted) {
        preferences.edit().putBoolean("policy_accepted", accepted).apply();
    }
}
