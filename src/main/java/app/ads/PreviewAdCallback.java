package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * After the interstitial a grid tap asked for: opens the preview of the tapped item. code is the
 * grid's mode (22: random, 23: recent); both open it the same way.
 */
public final class PreviewAdCallback implements AdCallback2 {
    public final WallpaperListFragment fragment;
    public final int position, code;

    public PreviewAdCallback(WallpaperListFragment fragment, int position, int code) {
        this.fragment = fragment;
        this.position = position;
        this.code = code;
    }

    @Override
    public void onAdFinished() {
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("p", position);
        intent.putExtra("type", 0);
        fragment.startActivity(intent);
        AppConstants.onPreviewOpened(activity);
    }
}
