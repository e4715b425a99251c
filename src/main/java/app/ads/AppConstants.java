package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state and small helpers: the content server's address, the first-run flag, the
 * data the screens share and the counters behind the interstitials.
 */
public final class AppConstants {
    /** Base name of the data file when the config names none. */
    public static String fileBaseName = "wallpaper_data";
    /** The content server, a setting (R.string.base_url) that points at this machine. */
    public static String baseUrl;
    public static boolean firstRun, downloadsChanged, favoritesChanged;
    public static String jsonData, cachedJson;
    public static ArrayList cachedItems = new ArrayList();
    /** The list the preview shows: the grid that opened it publishes its list here. */
    public static List<DataItem> dataItems = new ArrayList<>();
    public static int previewCount, clickCount;
    public static Dialog progressDialog;

    public static void initialize(Context context) {
        baseUrl = context.getString(R.string.base_url);
        firstRun = new ActivityHelper(context).isFirstRun();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Analytics is a service not rebuilt here: an event is a log line. */
    public static void logEvent(Context context, String event, String screen) {
        Log.i("AppEvent", screen + ": " + event);
    }

    public static void onPreviewOpened(Activity activity) {
        logEvent(activity, "preview_opened", activity.getClass().getSimpleName());
    }

    public static void onPermissionDenied(Activity activity) {
        showToast(activity, activity.getString(R.string.permission_denied), false);
    }

    public static void showProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        progressDialog = dialog;
        dialog.show();
    }

    /** Opens the share sheet for the wallpaper the preview shows (its "p" extra). */
    public static void launchAction(Activity activity) {
        String url = dataItems.get(activity.getIntent().getIntExtra("p", 0)).getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url.startsWith("/") ? url : baseUrl + url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}
