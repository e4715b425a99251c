package app.ads;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * The set-option sheet: 0 home screen, 1 lock screen, 2 both, 3 set with another app, 4 watch a
 * rewarded video to unlock editing, 5 later.
 */
public final class DialogOptionListener implements View.OnClickListener {
    public final PreviewActivity host;
    public final Dialog dialog;
    public final int action;

    public DialogOptionListener(PreviewActivity host, Dialog dialog, int action) {
        this.host = host;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (action == 0) {
            host.prepareImage(WallpaperManager.FLAG_SYSTEM);
        } else if (action == 1) {
            host.prepareImage(WallpaperManager.FLAG_LOCK);
        } else if (action == 2) {
            host.prepareImage(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
        } else if (action == 3) {
            // The edited image goes to the media store, whose content URI other apps can read
            String url = MediaStore.Images.Media.insertImage(host.getContentResolver(),
                    ViewRunnable.render(host.binding.imageSingle), AppConstants.dataItems.get(host.position).getFileName(), null);
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(Uri.parse(url), "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            host.startActivity(Intent.createChooser(intent, host.getString(R.string.set_with)));
        } else if (action == 4) {
            // The held AdCallback only names the activity for a failure toast (code 10: nothing follows)
            RewardCallback callback = new RewardCallback(host);
            RemoteConfig.pendingRewardCallback = new AdCallback(10, callback);
            RewardedAdLoader.load(host, RemoteConfig.rewardVideoAdUnit, new AdRequestParams(new AdRequestBuilder()), callback);
        }
    }
}
