package app.ads;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.activity.PolicyActivity;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * The step that waits for a full-screen ad. code says what comes after it:
 * 6: the language screen (listener) goes on, to the policy until it is accepted, then home;
 * 9: the preview (listener is its PreviewClickListener) shows the set-wallpaper options;
 * 20: the downloads list (listener, a fragment) opens the preview at position.
 */
public final class AdCallback implements AdCallback2 {
    public final int code;
    public final int position;
    public Object listener;

    public AdCallback(int code, Object listener) {
        this(listener, 0, code);
    }

    public AdCallback(Object listener, int position, int code) {
        this.listener = listener;
        this.position = position;
        this.code = code;
    }

    @Override
    public void onAdFinished() {
        switch (code) {
            case 6: {
                Activity activity = (Activity) listener;
                boolean accepted = new ActivityHelper(activity).isPolicyAccepted();
                activity.startActivity(new Intent(activity, accepted ? HomeActivity.class : PolicyActivity.class));
                activity.finish();
                return;
            }
            case 9: {
                PreviewActivity activity = ((PreviewClickListener) listener).activity;
                PreviewActivity.showSetOptionDialog(activity, activity, false);
                return;
            }
            case 20: {
                Fragment fragment = (Fragment) listener;
                Intent intent = new Intent(fragment.getActivity(), PreviewActivity.class);
                intent.putExtra("p", position);
                intent.putExtra("type", 2);
                fragment.startActivity(intent);
                AppConstants.onPreviewOpened(fragment.getActivity());
                return;
            }
        }
    }
}
