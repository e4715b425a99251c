/*
 * Dispatches each click on the preview screen by a fixed action code chosen at construction, so
 * one listener class serves many buttons. Each instance holds the PreviewActivity it acts on and
 * reads and writes that activity's fields directly: the download dialog and its views, the
 * expanded flag with its two animations, the type, position and editEnabled values, and the
 * favorites database. Action 0 builds the download dialog and wires its close icon to a new
 * instance with action 1, so both rely on the shared downloadDialog field. Codes 0 to 8 have their
 * own branches; any other code resets edits.
 */
package app.ads;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import java.io.File;

public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; it is final, so one instance always performs the same
     * action.
     */
    public final int action;
    public final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reused by two branches: case 0 stores the permission result here and case 7 stores
        // whether the database change took effect.
        boolean ok;
        PreviewActivity previewActivity = this.activity;
        switch (this.action) {
            case 0:
                // From API 33 the check is the media-images permission. From API 23 to 32 both
                // write and read storage must be granted. Below 23 ok is always true. Any non-zero
                // check result counts as not granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionUtils.checkMediaImagesPermission(previewActivity) != PackageManager.PERMISSION_GRANTED : Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionUtils.checkWriteStoragePermission(previewActivity) != PackageManager.PERMISSION_GRANTED || PermissionUtils.checkReadStoragePermission(previewActivity) != PackageManager.PERMISSION_GRANTED)) {
                    ok = false;
                } else {
                    ok = true;
                }
                // When permission is missing, the request is sent with request code 101 and
                // nothing else happens on this click.
                if (!ok) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and later only the media-images permission is requested.
                        PermissionRequester.requestPermissions(previewActivity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 101);
                        return;
                    } else {
                        // Below API 33 both storage permissions are requested together under the
                        // same code 101.
                        PermissionRequester.requestPermissions(previewActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 101);
                        return;
                    }
                } else {
                    // The tap is logged before deciding between the dialog and the toast.
                    AppConstants.logEvent(previewActivity, "lytDownloadWall", "PreviewActivity");
                    // Items of type 2 open the dialog only when colorApplied is set; otherwise
                    // the toast below is shown.
                    if (previewActivity.type != 2 || previewActivity.colorApplied) {
                        // A new Dialog is built on every qualifying tap and replaces any earlier
                        // reference in downloadDialog, which case 1 later dismisses.
                        Dialog dialog = new Dialog(previewActivity, R.style.dialog_ExitApp);
                        previewActivity.downloadDialog = dialog;
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        previewActivity.downloadDialog.setContentView(R.layout.dialog_downloading);
                        // Not cancelable, so the back key and outside touches do not close it;
                        // closing depends on a click handler such as the close icon wired below.
                        previewActivity.downloadDialog.setCancelable(false);
                        // Views are looked up only after setContentView has inflated the layout,
                        // and are kept in the activity's fields so they stay reachable after this
                        // method returns.
                        previewActivity.ivDialogClose = (ImageView) previewActivity.downloadDialog.findViewById(R.id.ivDialogClose);
                        previewActivity.lytDownloadOption = (LinearLayout) previewActivity.downloadDialog.findViewById(R.id.lytDownloadOption);
                        previewActivity.btnRemixWall = (MaterialButton) previewActivity.downloadDialog.findViewById(R.id.btnRemixWall);
                        previewActivity.btnOriginalWall = (MaterialButton) previewActivity.downloadDialog.findViewById(R.id.btnOriginalWall);
                        previewActivity.lytRemixWall = (LinearLayout) previewActivity.downloadDialog.findViewById(R.id.lytRemixWall);
                        previewActivity.tvRemixFileName = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvRemixFileName);
                        previewActivity.tvRemixLocation = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvRemixLocation);
                        previewActivity.lytOriginalWall = (LinearLayout) previewActivity.downloadDialog.findViewById(R.id.lytOriginalWall);
                        previewActivity.tvFileName = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvFileName);
                        previewActivity.progressIndicator = (LinearProgressIndicator) previewActivity.downloadDialog.findViewById(R.id.progressIndicator);
                        previewActivity.tvPercentage = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvPercentage);
                        previewActivity.tvFileSize = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvFileSize);
                        previewActivity.tvLocation = (TextView) previewActivity.downloadDialog.findViewById(R.id.tvLocation);
                        // The target folder is the public Downloads directory plus a subfolder
                        // named by the download_dir string resource.
                        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), previewActivity.getResources().getString(R.string.download_dir));
                        if (!folder.exists()) {
                            // mkdirs also creates any missing parent folders; its result is not
                            // checked, and the File objects below are built either way.
                            folder.mkdirs();
                        }
                        // Precondition: position must be a valid index into the shared dataItems
                        // list. For example, a folder path of /x/Download/W and a file name of
                        // a.jpg give /x/Download/W/a.jpg.
                        File originalFile = new File(folder.getAbsolutePath() + File.separator + AppConstants.dataItems.get(previewActivity.position).getFileName());
                        previewActivity.lytDownloadOption.setVisibility(View.VISIBLE);
                        // The close icon gets action 1, which dismisses the dialog stored just
                        // above.
                        previewActivity.ivDialogClose.setOnClickListener(new PreviewClickListener(previewActivity, 1));
                        // The remix button receives the folder while the original button receives
                        // the full file path; the last argument tells the two listeners apart.
                        previewActivity.btnRemixWall.setOnClickListener(new DownloadClickListener(previewActivity, folder, 0));
                        previewActivity.btnOriginalWall.setOnClickListener(new DownloadClickListener(previewActivity, originalFile, 1));
                        // The dialog is shown only after every listener has been attached.
                        previewActivity.downloadDialog.show();
                        return;
                    }
                    // Reached only for a type 2 item whose colorApplied flag is false.
                    AppConstants.showToast(previewActivity, previewActivity.getResources().getString(R.string.already_download), false);
                    return;
                }
            case 1:
                Dialog dialog = previewActivity.downloadDialog;
                // Does nothing if no dialog was ever built or it is already hidden.
                if (dialog != null && dialog.isShowing()) {
                    previewActivity.downloadDialog.dismiss();
                    return;
                }
                return;
            case 2:
                // Delegates to the activity's own back handling.
                previewActivity.onBackPressed();
                return;
            case 3:
                // The edit options are hidden first; if the controls are already expanded the tap
                // does nothing more.
                previewActivity.binding.lytEditOptions.setVisibility(View.GONE);
                if (!previewActivity.isExpanded) {
                    // The listener is attached before startAnimation so it is in place when the
                    // animation runs.
                    previewActivity.expandAnimation.setAnimationListener(new PreviewAnimationListener(0, previewActivity));
                    previewActivity.binding.lytControls.startAnimation(previewActivity.expandAnimation);
                    return;
                }
                return;
            case 4:
                previewActivity.binding.lytEditOptions.setVisibility(View.GONE);
                // Toggles the controls: collapse when expanded, otherwise expand, using listener
                // codes 1 and 0, the same expand code used in case 3.
                if (previewActivity.isExpanded) {
                    previewActivity.collapseAnimation.setAnimationListener(new PreviewAnimationListener(1, previewActivity));
                    previewActivity.binding.lytControls.startAnimation(previewActivity.collapseAnimation);
                    return;
                }
                previewActivity.expandAnimation.setAnimationListener(new PreviewAnimationListener(0, previewActivity));
                previewActivity.binding.lytControls.startAnimation(previewActivity.expandAnimation);
                return;
            case 5:
                AppConstants.launchAction(previewActivity);
                return;
            case 6:
                // Called only for its side effect; the returned instance is discarded.
                RemoteConfig.getInstance(previewActivity);
                Boolean showLoading = Boolean.TRUE;
                AdCallback adCallback = new AdCallback(9, this);
                try {
                    // The callback is kept in a static field of RemoteConfig, so it is shared
                    // app-wide and replaced by each later tap.
                    RemoteConfig.myInterCallback = adCallback;
                    // Only when enableAds equals "0" is the loading indicator shown and an
                    // interstitial load started; any other value just clears the pending callback.
                    if (RemoteConfig.enableAds.equals("0")) {
                        PathDataUtils.showLoading(previewActivity);
                        AdRequestBuilder builder = new AdRequestBuilder();
                        AdRequest request = new AdRequest(builder);
                        // The load runs on RemoteConfig.activity rather than previewActivity, with
                        // the configured interstitial unit.
                        AdLoader.load(RemoteConfig.activity, RemoteConfig.interstitialAdUnit, request, new ConsentCallback(showLoading));
                        return;
                    }
                    RemoteConfig.clearPendingCallback();
                    return;
                } catch (Exception e) {
                    PathDataUtils.hideLoading();
                    RemoteConfig.clearPendingCallback();
                    return;
                }
            case 7:
                previewActivity.binding.lytEditOptions.setVisibility(View.GONE);
                // Type 2 items cannot be favorited from here; the fav_download toast is shown
                // instead.
                if (previewActivity.type != 2) {
                    DataItem dataItem = AppConstants.dataItems.get(previewActivity.position);
                    // An id already stored is removed; otherwise a new row is added.
                    if (previewActivity.favoriteDatabase.isFavorite(dataItem.getImageId())) {
                        FavoriteDatabase favoriteDatabase = previewActivity.favoriteDatabase;
                        String imageId = dataItem.getImageId();
                        SQLiteDatabase writableDatabase = favoriteDatabase.getWritableDatabase();
                        // The id is passed as a bound argument to the image_id = ? clause;
                        // deletedRows counts the rows removed, 0 if none matched.
                        int deletedRows = favoriteDatabase.isFavorite(imageId) ? writableDatabase.delete("favorite_wallpapers", "image_id = ?", new String[]{imageId}) : 0;
                        // The database is closed before the icon is updated.
                        writableDatabase.close();
                        if (deletedRows > 0) {
                            ok = true;
                        } else {
                            ok = false;
                        }
                        if (ok) {
                            // The favoritesChanged flag is set only on removal, never on addition.
                            AppConstants.favoritesChanged = true;
                            // icon_fav after a successful removal; icon_fav1 stays shown if
                            // nothing was deleted.
                            previewActivity.binding.ivFavorite.setImageResource(R.drawable.icon_fav);
                            return;
                        } else {
                            previewActivity.binding.ivFavorite.setImageResource(R.drawable.icon_fav1);
                            return;
                        }
                    } else {
                        // Logged only on the add path, before the insert.
                        AppConstants.logEvent(previewActivity, "btnFavorite", "PreviewActivity");
                        FavoriteDatabase favoriteDatabase = previewActivity.favoriteDatabase;
                        String imageId = dataItem.getImageId();
                        String fileName = dataItem.getFileName();
                        String thumburl = dataItem.getThumburl();
                        String url = dataItem.getUrl();
                        // Stored as text, so for example a type of 1 becomes "1".
                        String type = "" + previewActivity.type;
                        SQLiteDatabase writableDatabase = favoriteDatabase.getWritableDatabase();
                        long rowId = -1;
                        if (!favoriteDatabase.isFavorite(imageId)) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("image_id", imageId);
                            contentValues.put("file_name", fileName);
                            contentValues.put("thumb_url", thumburl);
                            contentValues.put("image_url", url);
                            contentValues.put("type", type);
                            // Skipped for an id that is already present, in which case rowId stays -1
                            // as if the insert had failed.
                            rowId = writableDatabase.insert("favorite_wallpapers", null, contentValues);
                        }
                        writableDatabase.close();
                        // SQLiteDatabase.insert returns -1 on failure, so any other value means a
                        // row was added.
                        if (rowId != -1) {
                            ok = true;
                        } else {
                            ok = false;
                        }
                        if (ok) {
                            // icon_fav1 marks the item as a favorite; a failed insert falls back
                            // to icon_fav.
                            previewActivity.binding.ivFavorite.setImageResource(R.drawable.icon_fav1);
                            return;
                        } else {
                            previewActivity.binding.ivFavorite.setImageResource(R.drawable.icon_fav);
                            return;
                        }
                    }
                } else {
                    AppConstants.showToast(previewActivity, previewActivity.getResources().getString(R.string.fav_download), false);
                    return;
                }
            case 8:
                // Every edit tap is logged, then a second event is logged only when editing is
                // enabled.
                AppConstants.logEvent(previewActivity, "btnEdit", "PreviewActivity");
                if (previewActivity.editEnabled) {
                    AppConstants.logEvent(previewActivity, "btnEditEnable", "PreviewActivity");
                    previewActivity.binding.lytEditOptions.setVisibility(View.VISIBLE);
                    return;
                }
                // When editing is disabled, the set-option dialog is shown instead of the edit
                // panel.
                PreviewActivity.showSetOptionDialog(previewActivity, previewActivity, true);
                return;
            // Any action value not listed above falls through to resetEdits.
            default:
                previewActivity.resetEdits();
                return;
        }
    }
}
