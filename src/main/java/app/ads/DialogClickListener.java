/*
 * Handles the buttons of a splash-screen dialog. Action 0 retries loading data from the server,
 * and any other action closes the app.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.SplashActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final SplashActivity activity;
    public final Dialog dialog;

    public DialogClickListener(SplashActivity splashActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        SplashActivity splashActivity = this.activity;
        switch (action) {
            case 0:
                // With no network, a toast is shown and the dialog stays open, so the user can
                // press retry again after reconnecting.
                if (!AppConstants.isNetworkAvailable(splashActivity)) {
                    AppConstants.showToast(splashActivity, "" + splashActivity.getResources().getString(R.string.no_internet), false);
                    return;
                }
                dialog.dismiss();
                splashActivity.getDataFromServer();
                return;
            default:
                dialog.dismiss();
                // finishAffinity closes this activity and the ones below it in the same task.
                splashActivity.finishAffinity();
                return;
        }
    }
}
