/*
 * Shows a two-column grid of wallpapers, either every wallpaper or one category's, read from a
 * JSON file in app storage. onCreateView inflates the binding and creates the store, and if online
 * calls loadCachedData, which reads the file into the static AppConstants.cachedJson and calls
 * loadWallpapers to reset the grid and hand the text to parseWallpapers. Empty data or a parse
 * failure falls back through loadFromStorage to a list saved in PreferenceStore, which showResult
 * displays or replaces with a coming-soon or server-down overlay. The items list is shared by the
 * adapter, the store and, on click, the static AppConstants.dataItems. mode only changes cache
 * keys, shuffling and the number given to PreviewAdCallback; every other switch runs identical
 * branches.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own adapter: WallpaperAdapter receives this, so taps come
 * back to onItemClick with the tapped position.
 */
public final class WallpaperListFragment extends BaseFragment implements OnSelectListener {
    /**
     * Key-value store of saved wallpaper lists, created in onCreateView, so loadFromStorage and
     * the saves in parseWallpapers depend on that having run first.
     */
    public PreferenceStore cache;
    /**
     * Recreated on each loadWallpapers call and null before the first one, a case showResult
     * handles the same way as an empty list.
     */
    public WallpaperAdapter adapter;
    /**
     * Raw list of DataItem entries. The same instance is handed to the adapter, passed to
     * cache.save and published as AppConstants.dataItems, so clearing or shuffling it is seen
     * through every one of those references.
     */
    public ArrayList items;
    /**
     * Set in onCreateView; its overlay, retry, primary and body children are cast to the loading
     * layout, the retry panel, the swipe-refresh layout and the grid.
     */
    public CategoryBinding binding;

    /**
     * Compared with each category's "id" in the JSON when listType is 1; not read when listType is
     * 0.
     */
    public final int categoryId;
    // 0: all wallpapers, 1: a single category
    public final int listType;
    // 0: shuffled list cached as "random", otherwise kept in order and cached as "recent"
    public final int mode;
    /**
     * Starts as the constructor value but is overwritten with the matched category's JSON "name",
     * so cache keys built afterwards use the JSON name. Example: in mode 0 with name "Cute" the
     * list is saved and loaded as "AppData_Cute"; any other mode uses "AppData_recentCute".
     */
    public String categoryName;

    /**
     * Only stores the arguments; nothing is read or shown until onCreateView runs.
     */
    public WallpaperListFragment(int categoryId, String categoryName, int listType, int mode) {
        this.mode = mode;
        this.categoryId = categoryId;
        this.listType = listType;
        this.categoryName = categoryName;
    }

    /**
     * Reads the data file from app-private storage into AppConstants.cachedJson, then builds the
     * grid. Must run after onCreateView has set binding, since both the success and failure paths
     * touch views.
     */
    public final void loadCachedData() {
        switch (this.mode) {
            case 0:
                try {
                    // Fills the shared static file name with a default when none is set, so later
                    // readers see the same name. Example: a base name of "wall" gives "wall.json".
                    if (RemoteConfig.dataFile == null || RemoteConfig.dataFile.isEmpty()) {
                        RemoteConfig.dataFile = AppConstants.fileBaseName + ".json";
                    }
                    // getFilesDir is the activity's private files directory; requireActivity
                    // throws IllegalStateException if the fragment is not attached.
                    File cacheFile = new File(requireActivity().getFilesDir(), RemoteConfig.dataFile);
                    // A missing file goes straight to the server-down overlay without touching the
                    // grid, items or the saved lists.
                    if (cacheFile.exists()) {
                        StringBuilder json = new StringBuilder();
                        // try-with-resources closes the reader and stream even when readLine
                        // throws, before the IOException reaches the catch below.
                        try (FileInputStream jsonData = new FileInputStream(cacheFile);
                             BufferedReader br = new BufferedReader(new InputStreamReader(jsonData))) {
                            String line;
                            while ((line = br.readLine()) != null) {
                                // Lines are joined without separators. In valid JSON a line break
                                // can only be whitespace between tokens, so dropping it keeps the
                                // text parseable.
                                json.append(line);
                            }
                        }

                        // Kept in a static so loadWallpapers, and later swipe-to-refresh, parse
                        // this same text without rereading the file.
                        AppConstants.cachedJson = json.toString();
                        loadWallpapers();
                    } else {
                        showServerDown();
                        return;
                    }
                } catch (IOException e) {
                    // A read error shows the server-down screen, from which retry reads again.
                    showServerDown();
                    e.printStackTrace();
                }
                return;
            default:
                // Same steps as the case above; mode does not change how the file is located or
                // read.
                try {
                    if (RemoteConfig.dataFile == null || RemoteConfig.dataFile.isEmpty()) {
                        RemoteConfig.dataFile = AppConstants.fileBaseName + ".json";
                    }
                    File cacheFile = new File(requireActivity().getFilesDir(), RemoteConfig.dataFile);
                    if (cacheFile.exists()) {
                        StringBuilder json = new StringBuilder();
                        try (FileInputStream jsonData = new FileInputStream(cacheFile);
                             BufferedReader br = new BufferedReader(new InputStreamReader(jsonData))) {
                            String line;
                            while ((line = br.readLine()) != null) {
                                json.append(line);
                            }
                        }

                        AppConstants.cachedJson = json.toString();
                        loadWallpapers();
                    } else {
                        showServerDown();
                        return;
                    }
                } catch (IOException e) {
                    showServerDown();
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Resets the grid to a fresh list and adapter, then parses AppConstants.cachedJson. It is also
     * the swipe-refresh handler, so a refresh re-parses the stored text rather than the file. The
     * code given to loadFromStorage picks the overlay when the saved list is empty: 2 shows
     * server-down, 1 shows coming-soon.
     */
    public final void loadWallpapers() {
        switch (this.mode) {
            case 0:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.VISIBLE);
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.GONE);
                ((SwipeRefreshLayout) binding.primary).setRefreshing(false);
                // A new list each time, so the previous adapter and AppConstants.dataItems keep
                // the old entries while this grid starts empty.
                items = new ArrayList<>();
                ((RecyclerView) binding.body).setLayoutManager(new GridLayoutManager(requireActivity(), 2));

                // The adapter holds this same list and this fragment as its click listener; the
                // trailing 1 is passed through unchanged.
                adapter = new WallpaperAdapter(requireActivity(), items, this, 1);
                // Wraps the adapter for a fade-in; the 600 is the duration set on the wrapper
                // before it is attached to the grid.
                FadeInAdapter alphaAdapter = new FadeInAdapter(adapter);
                alphaAdapter.duration = 600;
                alphaAdapter.firstOnly = false;
                ((RecyclerView) binding.body).setAdapter(alphaAdapter);

                try {
                    // A null or empty text skips parsing and goes straight to the saved list with
                    // code 2.
                    if (AppConstants.cachedJson != null && !AppConstants.cachedJson.isEmpty()) {
                        parseWallpapers(AppConstants.cachedJson);
                    } else {
                        loadFromStorage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback with code 1, so an empty saved list shows the coming-soon overlay
                    // instead of server-down.
                    loadFromStorage(1);
                }
                return;
            default:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.VISIBLE);
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.GONE);
                ((SwipeRefreshLayout) binding.primary).setRefreshing(false);
                items = new ArrayList<>();
                ((RecyclerView) binding.body).setLayoutManager(new GridLayoutManager(requireActivity(), 2));

                adapter = new WallpaperAdapter(requireActivity(), items, this, 1);
                FadeInAdapter alphaAdapter2 = new FadeInAdapter(adapter);
                alphaAdapter2.duration = 600;
                alphaAdapter2.firstOnly = false;
                ((RecyclerView) binding.body).setAdapter(alphaAdapter2);

                try {
                    if (AppConstants.cachedJson != null && !AppConstants.cachedJson.isEmpty()) {
                        parseWallpapers(AppConstants.cachedJson);
                    } else {
                        loadFromStorage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFromStorage(1);
                }
                return;
        }
    }

    /**
     * Shows the list last saved by parseWallpapers for this mode and listType, with code choosing
     * the overlay when that list is empty. Keys match the saves exactly: mode 0 with listType 0
     * reads "AppData_getallwall_random", which the save builds as "AppData" + "_" + "getallwall" +
     * "_" + "random". A listType other than 0 or 1 does nothing.
     */
    public final void loadFromStorage(int code) {
        switch (this.mode) {
            case 0:
                if (listType == 0) {
                    showResult(code, cache.load("AppData_getallwall_random"));
                } else if (listType == 1) {
                    // Uses the current categoryName, which parseWallpapers may already have
                    // replaced with the JSON name.
                    showResult(code, cache.load("AppData_" + categoryName));
                }
                return;
            default:
                if (listType == 0) {
                    showResult(code, cache.load("AppData_getallwall_recent"));
                } else if (listType == 1) {
                    // No underscore after "recent"; this key has to stay in step with the save in
                    // the default branch of parseWallpapers.
                    showResult(code, cache.load("AppData_recent" + categoryName));
                }
                return;
        }
    }

    /**
     * Builds DataItem entries from the JSON, appends them to items, saves them under a
     * mode-specific key and pushes items to the adapter. Each entry uses the image's "url" as id,
     * file name and url, and "thumb_url" as thumbnail; a missing key throws JSONException. Any
     * exception, including unparseable text, hides the loading layout and shows server-down.
     */
    public final void parseWallpapers(String json) {
        switch (this.mode) {
            case 0:
                try {
                    ArrayList<DataItem> wallpapers = new ArrayList<>();
                    // A null or empty string skips everything below, so the adapter is not updated
                    // and the views are left as they are.
                    if (json != null && !json.isEmpty()) {
                        JSONObject root = new JSONObject(json);
                        if (listType == 0) {
                            // A missing or empty "getallwall" array falls back to the saved list
                            // with code 2; execution still continues to adapter.setItems
                            // afterwards.
                            if (!root.has("getallwall")) {
                                loadFromStorage(2);
                            } else {
                                JSONArray images = root.getJSONArray("getallwall");
                                if (images.length() <= 0) {
                                    loadFromStorage(2);
                                } else {
                                    for (int i = 0; i < images.length(); i++) {
                                        JSONObject item = images.getJSONObject(i);
                                        String url = item.getString("url");
                                        DataItem wallpaper = new DataItem();
                                        wallpaper.setImageId(url);
                                        wallpaper.setFileName(url);
                                        // Entries from the all-wallpapers list carry the literal
                                        // category "catName", not a name from the JSON.
                                        wallpaper.setCategory("catName");
                                        wallpaper.setThumburl(item.getString("thumb_url"));
                                        wallpaper.setUrl(url);
                                        wallpapers.add(wallpaper);
                                    }
                                    items.addAll(wallpapers);
                                    // Shuffles the whole list after appending, so the order
                                    // changes on each load; the shuffled order is what gets saved
                                    // and shown.
                                    Collections.shuffle(items);
                                    cache.save("AppData" + "_" + "getallwall" + "_" + "random", items);
                                }
                            }
                        } else if (listType == 1) {
                            // getJSONArray throws when "categories" is absent, which ends in the
                            // catch and the server-down overlay rather than the saved list.
                            JSONArray categories = root.getJSONArray("categories");
                            if (categories.length() <= 0) {
                                loadFromStorage(2);
                            } else {
                                for (int i = 0; i < categories.length(); i++) {
                                    int catId = categories.getJSONObject(i).getInt("id");
                                    // The loop stops at the first matching id whether or not that
                                    // category has images. A match without "images" leaves items
                                    // empty and saves nothing. Only the match's name is taken.
                                    if (categoryId == catId) {
                                        categoryName = categories.getJSONObject(i).getString("name");
                                        if (categories.getJSONObject(i).has("images") && !categories.getJSONObject(i).isNull("images")) {
                                            JSONArray images = categories.getJSONObject(i).getJSONArray("images");
                                            for (int j = 0; j < images.length(); j++) {
                                                JSONObject item = images.getJSONObject(j);
                                                String url = item.getString("url");
                                                DataItem wallpaper = new DataItem();
                                                wallpaper.setImageId(url);
                                                wallpaper.setFileName(url);
                                                wallpaper.setCategory(categoryName);
                                                wallpaper.setThumburl(item.getString("thumb_url"));
                                                wallpaper.setUrl(url);
                                                wallpapers.add(wallpaper);
                                            }
                                            items.addAll(wallpapers);
                                            Collections.shuffle(items);
                                            cache.save("AppData" + "_" + categoryName, items);
                                            break;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached after every branch above, including after a fallback, since
                        // showResult has already refilled items with the saved entries.
                        adapter.setItems(items);
                        // new Handler() binds to the current thread's Looper and hides the loading
                        // layout 100 ms later.
                        new Handler().postDelayed(() -> {
                            ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                        }, 100L);
                    }
                } catch (Exception e) {
                    ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                    showServerDown();
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    // Same parsing as the case above, except that the list keeps JSON order and is
                    // saved under "AppData_getallwall_recent" or "AppData_recent" followed by the
                    // category name.
                    ArrayList<DataItem> wallpapers = new ArrayList<>();
                    if (json != null && !json.isEmpty()) {
                        JSONObject root = new JSONObject(json);
                        if (listType == 0) {
                            if (!root.has("getallwall")) {
                                loadFromStorage(2);
                            } else {
                                JSONArray images = root.getJSONArray("getallwall");
                                if (images.length() <= 0) {
                                    loadFromStorage(2);
                                } else {
                                    for (int i = 0; i < images.length(); i++) {
                                        JSONObject item = images.getJSONObject(i);
                                        String url = item.getString("url");
                                        DataItem wallpaper = new DataItem();
                                        wallpaper.setImageId(url);
                                        wallpaper.setFileName(url);
                                        wallpaper.setCategory("catName");
                                        wallpaper.setThumburl(item.getString("thumb_url"));
                                        wallpaper.setUrl(url);
                                        wallpapers.add(wallpaper);
                                    }
                                    // No shuffle here: the grid shows the images in the order the
                                    // JSON lists them.
                                    items.addAll(wallpapers);
                                    cache.save("AppData" + "_getallwall_recent", items);
                                }
                            }
                        } else if (listType == 1) {
                            JSONArray categories = root.getJSONArray("categories");
                            if (categories.length() <= 0) {
                                loadFromStorage(2);
                            } else {
                                for (int i = 0; i < categories.length(); i++) {
                                    int catId = categories.getJSONObject(i).getInt("id");
                                    if (categoryId == catId) {
                                        categoryName = categories.getJSONObject(i).getString("name");
                                        if (categories.getJSONObject(i).has("images") && !categories.getJSONObject(i).isNull("images")) {
                                            JSONArray images = categories.getJSONObject(i).getJSONArray("images");
                                            for (int j = 0; j < images.length(); j++) {
                                                JSONObject item = images.getJSONObject(j);
                                                String url = item.getString("url");
                                                DataItem wallpaper = new DataItem();
                                                wallpaper.setImageId(url);
                                                wallpaper.setFileName(url);
                                                wallpaper.setCategory(categoryName);
                                                wallpaper.setThumburl(item.getString("thumb_url"));
                                                wallpaper.setUrl(url);
                                                wallpapers.add(wallpaper);
                                            }
                                            items.addAll(wallpapers);
                                            cache.save("AppData" + "_recent" + categoryName, items);
                                            break;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        adapter.setItems(items);
                        new Handler().postDelayed(() -> {
                            ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                        }, 100L);
                    }
                } catch (Exception e) {
                    ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                    showServerDown();
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Hides loading and shows the retry panel with the nodata animation and the coming-soon texts.
     * The retry button is hidden, but its label is still set.
     */
    public final void showComingSoon() {
        switch (this.mode) {
            case 0:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("nodata.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.coming_soon));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.coming_soon_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setVisibility(View.GONE);
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.coming_soon_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
            default:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("nodata.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.coming_soon));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.coming_soon_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setVisibility(View.GONE);
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.coming_soon_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Shows the retry panel with the serverdown animation; tapping retry runs loadCachedData again
     * through the listener set in onCreateView.
     */
    public final void showServerDown() {
        switch (this.mode) {
            case 0:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("serverdown.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.server_down));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.server_down_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.server_down_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
            default:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("serverdown.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.server_down));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.server_down_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.server_down_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Used by onCreateView when AppConstants.isOnline reports no connection; same panel, with the
     * nointernet animation and texts.
     */
    public final void showNoInternet() {
        switch (this.mode) {
            case 0:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("nointernet.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.no_internet));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.no_internet_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.no_internet_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
            default:
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).setAnimation("nointernet.json");
                ((LottieAnimationView) ((CategoryBinding) binding.retry).animation).playAnimation();
                ((MaterialTextView) ((CategoryBinding) binding.retry).primary).setText(requireContext().getString(R.string.no_internet));
                ((MaterialTextView) ((CategoryBinding) binding.retry).body).setText(requireContext().getString(R.string.no_internet_message));
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setText(requireContext().getString(R.string.no_internet_btn_title));
                ((RelativeLayout) ((CategoryBinding) binding.retry).overlay).setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Replaces the contents of items with a saved list, keeping the list instance the adapter
     * holds. If the adapter is null or the list ends up empty, code 1 shows coming-soon and code 2
     * shows server-down; any other code only hides the loading layout. Otherwise the grid is
     * filled and made visible.
     */
    public final void showResult(int code, List wallpapers) {
        switch (this.mode) {
            case 0:
                items.clear();
                items.addAll(wallpapers);
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                // Example: code 2 with a saved list of 0 entries shows server-down, while a list
                // of 5 entries fills the grid whatever the code.
                if (adapter == null || items.size() == 0) {
                    if (code == 1) {
                        showComingSoon();
                    } else if (code == 2) {
                        showServerDown();
                    }
                } else {
                    adapter.setItems(items);
                    ((RecyclerView) binding.body).setVisibility(View.VISIBLE);
                }
                return;
            default:
                items.clear();
                items.addAll(wallpapers);
                ((LoadingBinding) binding.overlay).loadingLayout.setVisibility(View.GONE);
                if (adapter == null || items.size() == 0) {
                    if (code == 1) {
                        showComingSoon();
                    } else if (code == 2) {
                        showServerDown();
                    }
                } else {
                    adapter.setItems(items);
                    ((RecyclerView) binding.body).setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    /**
     * Inflates the binding and creates the store before anything else, since every load and
     * overlay method reads them. It then loads if online or shows no-internet otherwise. The retry
     * button reloads from the file only when online and does nothing offline, while
     * swipe-to-refresh only re-parses the stored text.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        switch (this.mode) {
            case 0:
                binding = CategoryBinding.inflate(inflater, container);
                cache = new PreferenceStore(requireActivity());
                new FavoriteDatabase(requireActivity(), 1);
                if (AppConstants.isOnline(getContext())) {
                    loadCachedData();
                } else {
                    showNoInternet();
                }
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setOnClickListener(v -> {
                    // Exceptions from a retry are printed and swallowed, so a failing retry leaves
                    // the current screen in place.
                    try {
                        if (AppConstants.isOnline(requireActivity())) {
                            loadCachedData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ((SwipeRefreshLayout) binding.primary).setOnRefreshListener(() -> WallpaperListFragment.this.loadWallpapers());
                // Returns the root; the listeners above are attached even when the first load
                // ended on an overlay.
                return binding.getRoot();
            default:
                binding = CategoryBinding.inflate(inflater, container);
                cache = new PreferenceStore(requireActivity());
                new FavoriteDatabase(requireActivity(), 1);
                if (AppConstants.isOnline(getContext())) {
                    loadCachedData();
                } else {
                    showNoInternet();
                }
                ((MaterialButton) ((CategoryBinding) binding.retry).retry).setOnClickListener(v -> {
                    try {
                        if (AppConstants.isOnline(requireActivity())) {
                            loadCachedData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ((SwipeRefreshLayout) binding.primary).setOnRefreshListener(() -> WallpaperListFragment.this.loadWallpapers());
                return binding.getRoot();
        }
    }

    /**
     * Opens the preview for the tapped position when online, and otherwise shows a toast. The
     * whole list is passed through the static AppConstants.dataItems and the position through the
     * extra "p". When the incremented count equals 3, the interstitial path hands this fragment,
     * the position and 22 (23 in the other mode) to PreviewAdCallback instead of starting the
     * preview here.
     */
    @Override
    public final void onItemClick(int action, int position) {
        switch (this.mode) {
            case 0:
                if (AppConstants.isOnline(requireActivity())) {
                    // Publishes the list instance itself: a later loadWallpapers assigns a new
                    // list and leaves this one alone, but showResult clears and refills this same
                    // instance.
                    AppConstants.dataItems = items;
                    // Static counter, shared by every instance of this fragment in every mode.
                    AppConstants.previewCount++;
                    // every third preview goes through an interstitial first
                    if (AppConstants.previewCount == 3) {
                        RemoteConfig.getInstance(requireActivity()).showInterstitial(requireActivity(), Boolean.TRUE, new PreviewAdCallback(this, position, 22));
                    } else {
                        Intent intent = new Intent(requireActivity(), PreviewActivity.class);
                        intent.putExtra("p", position);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        // Called only on the direct path, after startActivity.
                        AppConstants.onPreviewOpened(requireActivity());
                    }
                } else {
                    AppConstants.showToast(requireActivity(), requireContext().getString(R.string.no_internet_message), false);
                }
                return;
            default:
                if (AppConstants.isOnline(requireActivity())) {
                    AppConstants.dataItems = items;
                    AppConstants.previewCount++;
                    if (AppConstants.previewCount == 3) {
                        RemoteConfig.getInstance(requireActivity()).showInterstitial(requireActivity(), Boolean.TRUE, new PreviewAdCallback(this, position, 23));
                    } else {
                        Intent intent = new Intent(requireActivity(), PreviewActivity.class);
                        intent.putExtra("p", position);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        AppConstants.onPreviewOpened(requireActivity());
                    }
                } else {
                    AppConstants.showToast(requireActivity(), requireContext().getString(R.string.no_internet_message), false);
                }
                return;
        }
    }

    /**
     * Both branches only call super, so mode has no effect on creation.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 1:
                super.onCreate(bundle);
                return;
            default:
                super.onCreate(bundle);
                return;
        }
    }
}
