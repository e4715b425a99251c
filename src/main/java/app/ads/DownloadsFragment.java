/*
 * Shows the images saved in the app's download folder as a two-column grid and opens the preview
 * screen when one is tapped. Each load scans the folder for .jpg, .jpeg and .png files, wraps each
 * one in a DataItem whose thumbnail and full URL are the local path, and installs a new animated
 * adapter. Loads run when the view is created, after permission request 101 is granted, and on
 * resume when the shared downloadsChanged flag is set. When the shared click counter reaches 3,
 * the tap goes through an interstitial ad callback instead of opening the preview directly.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DownloadsFragment extends BaseFragment implements OnSelectListener {
    public CategoryBinding binding;
    public ArrayList<DataItem> wallpapers;

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes skip the rescan until downloads
        // change again.
        if (AppConstants.downloadsChanged) {
            AppConstants.downloadsChanged = false;
            loadWallpapers();
        }
    }

    public final void loadWallpapers() {
        ((LoadingBinding) this.binding.includedLayout).loadingLayout.setVisibility(View.VISIBLE);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(false);
        // A fresh list is built on every load. The adapter and, after a click,
        // AppConstants.dataItems hold this same list object.
        this.wallpapers = new ArrayList<>();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), requireContext().getString(com.ixrolia.unicornwallpaper.R.string.download_dir));
        // If mkdirs fails, the exists and isDirectory test below skips the scan and the grid is
        // shown empty.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error, and that case also leaves the list empty.
            if (listFiles != null) {
                for (File entry : listFiles) {
                    String name = entry.getName();
                    // Matching uses the lower-cased name, so "A.PNG" counts; any other file is
                    // ignored.
                    if (name.toLowerCase(Locale.getDefault()).endsWith(".jpg") || name.toLowerCase(Locale.getDefault()).endsWith(".jpeg") || name.toLowerCase(Locale.getDefault()).endsWith(".png")) {
                        String absolutePath = entry.getAbsolutePath();
                        // Keep only the file name
                        String fileName = absolutePath.substring(absolutePath.lastIndexOf('/') + 1);
                        DataItem dataItem = new DataItem();
                        dataItem.setImageId(fileName);
                        dataItem.setFileName(fileName);
                        dataItem.setThumburl(absolutePath);
                        dataItem.setUrl(absolutePath);
                        this.wallpapers.add(dataItem);
                    }
                }
            }
        }
        // listFiles has no guaranteed order, so reversing only flips whatever order the file
        // system returned.
        Collections.reverse(this.wallpapers);
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(new GridLayoutManager(getActivity(), 2));
        AnimatedAdapter animatedAdapter = new DefaultAnimatedAdapter(new WallpaperAdapter(getActivity(), this.wallpapers, this, 0));
        animatedAdapter.duration = 600;
        animatedAdapter.firstOnly = false;
        ((RecyclerView) this.binding.recyclerView).setAdapter(animatedAdapter);
        // DelayedAction kind 1 runs on this thread's looper 400 ms later.
        new Handler().postDelayed(new DelayedAction(1, this), 400L);
    }

    @Override
    public final void onItemClick(int action, int position) {
        if (action == 0) {
            // Publishes the current list so the position passed on can index into it.
            AppConstants.dataItems = this.wallpapers;
            // The shared counter is pre-incremented. On the click that brings it to 3, the
            // interstitial is shown with an AdCallback holding the position, and the preview is
            // not started here.
            if (++AppConstants.clickCount == 3) {
                RemoteConfig.getInstance(getActivity()).showInterstitial(getActivity(), Boolean.TRUE, new AdCallback(this, position, 20));
                return;
            }
            Intent intent = new Intent(getActivity(), PreviewActivity.class);
            intent.putExtra("p", position);
            intent.putExtra("type", 2);
            startActivity(intent);
            AppConstants.onPreviewOpened(getActivity());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.binding = CategoryBinding.inflate(layoutInflater, viewGroup);
        new PreferenceStore(getActivity());
        new ActivityHelper(getActivity(), 1);
        ((MaterialButton) ((CategoryBinding) this.binding.child).child).setOnClickListener(new ClickHandler(6, this));
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new RefreshListener(this));
        loadWallpapers();
        return this.binding.getRoot();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code is ignored.
        if (requestCode == 101) {
            // An empty result means the request was cancelled and is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadWallpapers();
            } else {
                AppConstants.onPermissionDenied(getActivity());
            }
        }
    }
}
