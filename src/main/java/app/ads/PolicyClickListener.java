package app.ads;

import android.content.Intent;
import android.view.View;

import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.activity.PolicyActivity;

/**
 * Taps of the policy screen. 0: the accept text toggles the check box. 1: continue stores the
 * acceptance and opens home when the box is ticked; otherwise a message asks for the tick.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final PolicyActivity activity;
    public final int action;

    public PolicyClickListener(PolicyActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.binding.chkAccepted.setChecked(!activity.binding.chkAccepted.isChecked());
            return;
        }
        if (!activity.binding.chkAccepted.isChecked()) {
            AppConstants.showToast(activity, activity.getString(R.string.accept_policy_first), false);
            return;
        }
        activity.activityHelper.setPolicyAccepted(true);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
