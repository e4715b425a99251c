package app.ads;

import android.view.View;

import com.ixrolia.unicornwallpaper.activity.LanguageActivity;

/**
 * Toolbar taps of the language screen. 0: the back card, handled as a back press. 1: done saves the
 * picked language and ends the first run; on the first run the flow goes on (policy or home),
 * otherwise the screen closes.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int action;

    public LanguageClickListener(LanguageActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
            return;
        }
        activity.activityHelper.setLanguage(activity.languages.get(activity.selectedIndex).code);
        boolean firstRun = AppConstants.firstRun;
        AppConstants.firstRun = false;
        activity.activityHelper.setFirstRun(false);
        if (firstRun) {
            new AdCallback(6, activity).onAdFinished();
        } else {
            activity.finish();
        }
    }
}
