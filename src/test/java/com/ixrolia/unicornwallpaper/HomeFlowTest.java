/*
 * Robolectric tests of the wallpaper app's home screen. The data come from a JSON file that is
 * written into the app's files directory before each test. setUp resets static settings and
 * counters in RemoteConfig and AppConstants, writes the file, and keeps its categories and
 * "getallwall" URLs as the expected values. Helpers start HomeActivity, idle the main looper for
 * 500 ms, return the fragment in R.id.container, tap rows, fire the swipe-refresh listener and
 * switch tabs. Connectivity is set through the ConnectivityManager shadow. Because state in
 * AppConstants and RemoteConfig is static and kept between activity starts, each test relies on
 * setUp having reset it.
 */
package com.ixrolia.unicornwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.ActivityHelper;
import app.ads.AppConstants;
import app.ads.CategoryFragment;
import app.ads.DownloadsFragment;
import app.ads.PathDataUtils;
import app.ads.RemoteConfig;
import app.ads.WallpaperListFragment;

import com.google.android.material.tabs.TabLayout;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.activity.LanguageActivity;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Home, its category list and the wallpaper and downloads grids, on the stand-in server's data file. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    static final File DATA = new File("stubs/server/data/wallpaper_data.json");
    Context app;
    JSONObject data;
    JSONArray categories;
    List<String> allUrls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static state starts afresh; the stand-in server's data file is the one downloaded.
        RemoteConfig.remoteConfig = null;
        RemoteConfig.wallAdsEnabled = RemoteConfig.enableAds = RemoteConfig.enableInterstitial = RemoteConfig.progressTime = "0";
        RemoteConfig.interTimeGap = 0;
        RemoteConfig.dataFile = "wallpaper_data.json";
        // The static caches are cleared so that each started activity reads the file written for
        // this test.
        AppConstants.jsonData = AppConstants.cachedJson = null;
        // The counters start at zero, so the preview test's third tap is counted from this test
        // alone.
        AppConstants.previewCount = AppConstants.clickCount = 0;
        String json = new String(Files.readAllBytes(DATA.toPath()), "UTF-8");
        writeData(json);
        data = new JSONObject(json);
        categories = data.getJSONArray("categories");
        JSONArray all = data.getJSONArray("getallwall");
        // allUrls keeps the file's order, which the recent grid and the preview checks compare
        // against exactly.
        for (int i = 0; i < all.length(); i++) allUrls.add(all.getJSONObject(i).getString("url"));
    }

    void writeData(String json) throws Exception {
        // Tests overwrite this file, delete it or put a directory in its place to produce bad
        // data.
        Files.write(new File(app.getFilesDir(), RemoteConfig.dataFile).toPath(), json.getBytes("UTF-8"));
    }

    /** Runs the main thread's work, including what is posted up to half a second ahead. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void setOnline(boolean online) {
        // DetailedState.valueOf(state.name()) works because CONNECTED and DISCONNECTED exist in
        // both enums.
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    static HomeActivity start() {
        // setup() takes the activity through create, start and resume; idle then runs the work it
        // posted.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException where the
     * caller assigns the result.
     */
    static <T> T shown(HomeActivity activity) {
        idle();
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment;
    }

    static List<String> names(CategoryFragment fragment) {
        List<String> names = new ArrayList<>();
        for (DataItem item : fragment.adapter.dataList) names.add(item.getCategory());
        return names;
    }

    static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // can only tap rows that are on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void pull(View swipeRefresh) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection and called
        // directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
        idle();
    }

    static String panelTitle(View root) {
        // The error panel must be visible before its title is read.
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorLayout).getVisibility());
        return ((TextView) root.findViewById(R.id.tvErrorTitle)).getText().toString();
    }

    @Test
    public void homeShowsCategoriesAndPromotionOpensStore() throws Exception {
        HomeActivity activity = start();
        CategoryFragment fragment = shown(activity);
        List<String> names = names(fragment);
        Set<String> expected = new HashSet<>();
        // The names are compared as sets because the display order is not the file order.
        for (int i = 0; i < categories.length(); i++) expected.add(categories.getJSONObject(i).getString("name"));
        assertEquals(expected, new HashSet<>(names));
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        assertEquals(names.size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.loadingLayout).getVisibility());

        // The promotion entry (typed "") goes last; a tap opens the store page of its package.
        JSONObject promo = categories.getJSONObject(categories.length() - 1);
        assertEquals(promo.getString("name"), names.get(names.size() - 1));
        tap(list, names.size() - 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the entry's "redirect" value.
        assertEquals("market://details?id=" + promo.getString("redirect"), store.getDataString());
    }

    @Test
    public void categoryTapShowsItsWallpapersAndBackReturns() throws Exception {
        HomeActivity activity = start();
        CategoryFragment categoryFragment = shown(activity);
        JSONObject category = categories.getJSONObject(0);
        // The row is found by name because the adapter may order categories differently from the
        // file.
        int position = names(categoryFragment).indexOf(category.getString("name"));
        tap(categoryFragment.getView().findViewById(R.id.recyclerView), position);

        WallpaperListFragment wallpapers = shown(activity);
        assertEquals(category.getInt("id"), wallpapers.categoryId);
        // listType 1 is what a category tap produces.
        assertEquals(1, wallpapers.listType);
        Set<String> expected = new HashSet<>();
        JSONArray images = category.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) expected.add(images.getJSONObject(i).getString("url"));
        assertEquals(expected, new HashSet<>(urls(wallpapers.items)));
        assertEquals(expected.size(), ((RecyclerView) wallpapers.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Back returns the container to the category list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(activity) instanceof CategoryFragment);
    }

    @Test
    public void languageButtonOpensTheLanguageScreen_doneSavesBackKeeps() {
        ActivityHelper prefs = new ActivityHelper(app);
        // "hi" is saved first, so row 1 of the 16 languages starts out checked.
        prefs.setLanguage("hi");
        AppConstants.firstRun = false;
        HomeActivity home = start();
        home.findViewById(R.id.btnLanguage).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        // The toolbar's back card is hidden on this screen.
        assertEquals(View.GONE, language.binding.toolbar.backCard.getVisibility());
        RecyclerView list = language.binding.recyclerView;
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbSelected)).isChecked());
        tap(list, 0);
        // Done saves the tapped row 0 as "en" and finishes without starting another activity.
        language.binding.toolbar.doneIcon.performClick();
        assertEquals("en", prefs.getLanguage());
        assertTrue(language.isFinishing());
        assertNull(shadowOf(language).getNextStartedActivity());

        // A second screen is built from the same intent; back finishes it and leaves the saved
        // "en" as it was.
        language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        language.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(language.isFinishing());
        assertEquals("en", prefs.getLanguage());
    }

    @Test
    public void pullToRefreshReloadsAndOfflineShowsNoInternet() throws Exception {
        HomeActivity activity = start();
        CategoryFragment fragment = shown(activity);
        View root = fragment.getView();
        // The first adapter is kept to show that a later successful refresh builds a new one.
        Object firstAdapter = fragment.adapter;

        setOnline(false);
        pull(root.findViewById(R.id.swipeRefresh));
        assertEquals(app.getString(R.string.no_internet), panelTitle(root));

        setOnline(true);
        pull(root.findViewById(R.id.swipeRefresh));
        assertNotSame(firstAdapter, fragment.adapter);
        assertEquals(categories.length(), fragment.adapter.dataList.size());
        assertEquals(View.GONE, root.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetAndRetryLoadsOnceOnline() {
        setOnline(false);
        HomeActivity activity = start();
        CategoryFragment fragment = shown(activity);
        View root = fragment.getView();
        assertEquals(app.getString(R.string.no_internet), panelTitle(root));

        // Still offline: the panel stays.
        root.findViewById(R.id.btnRetry).performClick();
        assertEquals(app.getString(R.string.no_internet), panelTitle(root));

        setOnline(true);
        root.findViewById(R.id.btnRetry).performClick();
        // Once online, the retry's reload needs the looper idled before the list fills and the
        // panel hides.
        idle();
        assertEquals(categories.length(), fragment.adapter.dataList.size());
        assertEquals(View.GONE, root.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void dataWithoutCategoriesOrNoDataFileShowsServerDown() throws Exception {
        // A file with "getallwall" but no "categories" shows the server-down panel.
        writeData("{\"getallwall\": []}");
        CategoryFragment fragment = shown(start());
        assertEquals(app.getString(R.string.server_down), panelTitle(fragment.getView()));

        new File(app.getFilesDir(), RemoteConfig.dataFile).delete();
        fragment = shown(start());
        assertEquals(app.getString(R.string.server_down), panelTitle(fragment.getView()));

        // A data file that cannot be read shows the same screen on home and the grid, no crash.
        new File(app.getFilesDir(), RemoteConfig.dataFile).mkdir();
        // A directory named like the data file makes it unreadable.
        HomeActivity activity = start();
        assertEquals(app.getString(R.string.server_down), panelTitle(((Fragment) shown(activity)).getView()));
        assertEquals(app.getString(R.string.server_down), panelTitle(((Fragment) tab(activity, 1)).getView()));
    }

    // Wallpaper grids and downloads.

    static <T> T tab(HomeActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting the tab swaps the fragment in the container; shown idles and then returns it.
        return shown(activity);
    }

    static List<String> urls(List<?> items) {
        List<String> urls = new ArrayList<>();
        for (Object item : items) urls.add(((DataItem) item).getUrl());
        return urls;
    }

    static RecyclerView grid(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void allWallpapersGridsShowEveryImageRandomAndRecentInFileOrder() {
        HomeActivity activity = start();
        WallpaperListFragment random = tab(activity, 1);
        // Tab 1 (mode 0) holds every URL in some order, so it is checked as a set; tab 2 (mode 1)
        // must keep the file's order.
        assertEquals(0, random.mode);
        assertEquals(new HashSet<>(allUrls), new HashSet<>(urls(random.items)));
        assertEquals(allUrls.size(), grid(random).getAdapter().getItemCount());

        WallpaperListFragment recent = tab(activity, 2);
        assertEquals(1, recent.mode);
        assertEquals(allUrls, urls(recent.items));
    }

    @Test
    public void tapOpensPreviewOfThatItemThirdTapAfterInterstitial() {
        HomeActivity activity = start();
        WallpaperListFragment recent = tab(activity, 2);
        // Only the third tap, at position 1, goes through the interstitial step before the preview
        // starts.
        for (int position : new int[]{3, 0, 1}) {
            tap(grid(recent), position);
            if (position == 1) {
                // Third preview: the interstitial is requested first, with the loading dialog up.
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertTrue(PathDataUtils.loadingDialog.isShowing());
                idle();
                // After idling, the loading dialog reference is cleared and the preview is
                // started.
                assertNull(PathDataUtils.loadingDialog);
            }
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            // Each preview gets the tapped position as "p" and type 0. AppConstants.dataItems
            // keeps the grid in file order.
            assertEquals(position, preview.getIntExtra("p", -1));
            assertEquals(0, preview.getIntExtra("type", -1));
            assertEquals(allUrls.get(position), AppConstants.dataItems.get(position).getUrl());
        }
    }

    static List<String> category(HomeActivity activity, JSONObject category) throws Exception {
        // The category grid is built directly with the category's id and name and 1 for the last
        // two arguments, then the container is replaced by it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                new WallpaperListFragment(category.getInt("id"), category.getString("name"), 1, 1)).commit();
        return urls(((WallpaperListFragment) shown(activity)).items);
    }

    @Test
    public void gridFallsBackToSavedListWhenDataHasNoWallpapers() throws Exception {
        HomeActivity activity = start();
        // The lists are recorded from good data first, and later starts whose data have no
        // wallpapers must show these same lists.
        List<String> saved = urls(((WallpaperListFragment) tab(activity, 1)).items);
        JSONObject category = data.getJSONArray("categories").getJSONObject(0);
        List<String> savedCategory = category(activity, category);
        assertEquals(category.getJSONArray("images").length(), savedCategory.size());

        // One file has no "getallwall" and the other has empty arrays; both must fall back to the
        // saved lists.
        for (String json : new String[]{"{\"categories\": []}", "{\"getallwall\": [], \"categories\": []}"}) {
            writeData(json);
            activity = start();
            assertEquals(saved, urls(((WallpaperListFragment) tab(activity, 1)).items));
            assertEquals(savedCategory, category(activity, category));
        }
    }

    @Test
    public void offlineTapOnlyShowsMessageAndGridShowsNoInternet() {
        HomeActivity activity = start();
        WallpaperListFragment recent = tab(activity, 2);
        // Going offline after the grid has loaded makes a tap only show a toast, with no preview
        // started and the preview count left at 0.
        setOnline(false);
        tap(grid(recent), 0);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppConstants.previewCount);

        WallpaperListFragment random = tab(activity, 1);
        assertEquals(app.getString(R.string.no_internet), panelTitle(random.getView()));
        // The offline grid shows the no-internet panel and holds no items.
        assertTrue(random.items == null || random.items.isEmpty());
    }

    @Test
    public void downloadsGridListsImagesOpensThemAndReloads() throws Exception {
        // Three image names, two of them with upper-case or "jpeg" extensions, and one .txt file
        // go into the app's folder under public Downloads.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.download_dir));
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.PNG", "c.jpeg", "notes.txt"}) new File(folder, name).createNewFile();
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        DownloadsFragment downloads = tab(activity, 3);
        assertEquals(expectedFiles(folder), fileNames(downloads));
        assertEquals(View.GONE, downloads.getView().findViewById(R.id.loadingLayout).getVisibility());

        tap(grid(downloads), 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("p", -1));
        // A preview from downloads is type 2, and AppConstants.dataItems is the fragment's own
        // list object.
        assertEquals(2, preview.getIntExtra("type", -1));
        assertSame(downloads.wallpapers, AppConstants.dataItems);

        // Pull to refresh rereads the folder.
        new File(folder, "d.png").createNewFile();
        pull(downloads.getView().findViewById(R.id.swipeRefresh));
        assertEquals(expectedFiles(folder), fileNames(downloads));

        // A download marks the folder changed: the grid reloads when the screen comes back.
        new File(folder, "e.jpg").createNewFile();
        // The flag is set as a finished download would set it; pause and resume make the grid
        // reload and clear the flag.
        AppConstants.downloadsChanged = true;
        controller.pause().resume();
        idle();
        assertFalse(AppConstants.downloadsChanged);
        assertEquals(expectedFiles(folder), fileNames(downloads));
        // The five images are a, b, c, d and e; notes.txt is left out.
        assertEquals(5, grid(downloads).getAdapter().getItemCount());
    }

    /** The folder's images as listFiles gives them, reversed. */
    static List<String> expectedFiles(File folder) {
        List<String> names = new ArrayList<>();
        for (File file : folder.listFiles()) {
            // Only .txt names are dropped here, so b.PNG and c.jpeg are expected in the grid as
            // well.
            if (!file.getName().endsWith(".txt")) names.add(file.getName());
        }
        Collections.reverse(names);
        return names;
    }

    static List<String> fileNames(DownloadsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (DataItem item : fragment.wallpapers) names.add(item.getFileName());
        return names;
    }
}
