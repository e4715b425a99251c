/*
 * Shows a one-column list of categories read from a JSON file in the app's files directory and
 * handles their clicks. When the view is created and on retry, the file is read into the global
 * AppConstants.jsonData. showData then builds a fresh list and adapter, which parseCategories
 * fills, or falls back to the list saved in PreferenceStore. Parsing shuffles the entries, moves
 * non-content entries to the end and saves the result. Failures or empty results swap the list for
 * a status panel with an animation, texts and a button. A click opens a store page or shows an
 * interstitial. Because showData creates the adapter, it must run before parsing or showCategories
 * notifies it.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment
        implements OnSelectListener {
    /**
     * The list the adapter reads; showData replaces the instance, and the adapter built in that
     * same call is bound to the new one.
     */
    public ArrayList<DataItem> items = new ArrayList<>();
    public CategoryBinding binding;
    public CategoryAdapter adapter;
    public PreferenceStore preferences;
    /**
     * Set from the clicked entry in onItemClick before the store page or interstitial is opened.
     */
    public int selectedId;
    public String selectedCategory;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = CategoryBinding.inflate(inflater, container);
        preferences = new PreferenceStore(getHostActivity());
        new FavoriteDatabase(getHostActivity(), 1);
        // The first load happens only with a network connection; otherwise only the no-internet
        // panel appears.
        if (AppConstants.isNetworkAvailable(getHostContext())) {
            loadFromFile();
        } else {
            showNoInternet();
        }
        ((MaterialButton) ((CategoryBinding) binding.actionView).actionView).setOnClickListener(v -> {
            if (AppConstants.isNetworkAvailable(getHostContext())) {
                loadFromFile();
            } else {
                items.clear();
                showNoInternet();
            }
        });

        ((SwipeRefreshLayout) binding.headerView).setOnRefreshListener(() -> {
            if (AppConstants.isNetworkAvailable(getHostContext())) {
                ((SwipeRefreshLayout) binding.headerView).setRefreshing(true);
                items.clear();
                showData();
            } else {
                ((SwipeRefreshLayout) binding.headerView).setRefreshing(false);
                items.clear();
                showNoInternet();
            }
        });
        return binding.getRoot();
    }

    /**
     * A missing file or an IOException while reading leads to the server-down panel, and showData
     * is not called then.
     */
    public final void loadFromFile() {
        try {
            // A null or empty name is replaced by the base name plus ".json" and kept in
            // RemoteConfig for later loads.
            if (RemoteConfig.dataFile == null || RemoteConfig.dataFile.isEmpty()) {
                RemoteConfig.dataFile = AppConstants.fileBaseName + ".json";
            }
            File file = new File(getHostActivity().getFilesDir(), RemoteConfig.dataFile);
            if (file.exists()) {
                StringBuilder jsonBuilder = new StringBuilder();
                try (FileInputStream fis = new FileInputStream(file);
                     BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators, which JSON allows because line
                        // breaks between tokens are only whitespace.
                        jsonBuilder.append(line);
                    }
                }
                // Kept globally so later refreshes can parse without touching the file.
                AppConstants.jsonData = jsonBuilder.toString();
                showData();
            } else {
                showServerDown();
            }
        } catch (IOException e) {
            showServerDown();
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading view, hides the status panel and wires a new adapter to a new empty list
     * before any data is added.
     */
    public final void showData() {
        ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout) ((CategoryBinding) binding.actionView).rootLayout).setVisibility(View.GONE);
        ((SwipeRefreshLayout) binding.headerView).setRefreshing(false);
        items = new ArrayList<>();
        getHostActivity();
        ((RecyclerView) binding.bodyView).setLayoutManager(new GridLayoutManager(getHostActivity(), 1));
        adapter = new CategoryAdapter(getHostActivity(), items, this);
        AnimatedAdapter adapterAnimator;
        adapterAnimator = new ItemAnimationAdapter(adapter);
        // Item animations last 600 ms and run on every bind, not just the first time an item
        // appears.
        adapterAnimator.duration = 600;
        adapterAnimator.firstOnly = false;
        ((RecyclerView) binding.bodyView).setAdapter(adapterAnimator);
        try {
            if (AppConstants.jsonData != null && !AppConstants.jsonData.isEmpty()) {
                parseCategories(AppConstants.jsonData);
            } else {
                preferences.getClass();
                // With no cached JSON the saved list is shown, and error code 2 picks the
                // server-down panel if that list is empty. showCategories clears items first, so
                // the repeated call ends with the same contents.
                showCategories(2, PreferenceStore.getList("AppData_CatData"));
                preferences.getClass();
                showCategories(2, PreferenceStore.getList("AppData_CatData"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            preferences.getClass();
            // If parsing throws, the saved list is used instead, and error code 1 picks the
            // no-data panel when that list is empty.
            showCategories(1, PreferenceStore.getList("AppData_CatData"));
            preferences.getClass();
            showCategories(1, PreferenceStore.getList("AppData_CatData"));
        }
    }

    /**
     * A null or empty response does nothing, so the loading view stays up.
     */
    public final void parseCategories(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject mainObject = new JSONObject(response);
                // A missing "categories" key throws JSONException, which the catch below turns
                // into the server-down panel.
                JSONArray categoryArray = mainObject.getJSONArray("categories");
                if (categoryArray.length() > 0) {
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject itemObj = categoryArray.getJSONObject(i);
                        DataItem dataItem = new DataItem();

                        dataItem.setId(itemObj.getInt(""));
                        // Entries with a "type" key are kept only while
                        // RemoteConfig.wallAdsEnabled equals "0", and they also need "redirect".
                        // Entries without the key are marked "Content".
                        if (itemObj.has("type")) {
                            if (RemoteConfig.wallAdsEnabled.equals("0")) {
                                dataItem.setContentType(itemObj.getString("type"));
                                dataItem.setRedirect(itemObj.getString("redirect"));
                                dataItem.setCategory(itemObj.getString("name"));
                                dataItem.setCategorydesc(itemObj.getString("desc"));
                                dataItem.setThumburl(itemObj.getString("thumb_url"));
                            }else {
                                continue;
                            }
                        } else {
                            dataItem.setContentType("Content");
                            dataItem.setCategory(itemObj.getString("name"));
                            dataItem.setCategorydesc(itemObj.getString("desc"));
                            dataItem.setThumburl(itemObj.getString("thumb_url"));
                        }
                        // Every kept entry needs "url"; a missing key aborts the whole parse into
                        // the server-down panel, with the earlier entries already added.
                        dataItem.setUrl(itemObj.getString("url"));
                        items.add(dataItem);
                    }
                    // The shuffle mixes everything, then the loop pulls non-content entries out in
                    // order, so [C1, A1, C2, A2] becomes [C1, C2, A1, A2].
                    Collections.shuffle(items);
                    // Non-content entries are moved to the end of the list
                    List<DataItem> appItems = new ArrayList<>();
                    Iterator<DataItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        DataItem item = iterator.next();
                        if (!item.getContentType().equals("Content")) {
                            appItems.add(item);
                            iterator.remove();
                        }
                    }
                    items.addAll(appItems);
                    preferences.getClass();
                    // The final order is saved so the fallback paths can show it without the file.
                    PreferenceStore.putList("AppData" + "", items);
                } else {
                    preferences.getClass();
                    // An empty category array falls back to the saved list, with the server-down
                    // panel if that list is also empty.
                    showCategories(2, PreferenceStore.getList("AppData_CatData"));
                }
                adapter.notifyItemRangeInserted(adapter.dataList.size(), items.size());
                // The no-argument Handler uses the current thread's looper, so DelayedAction,
                // built with 0 and this fragment, runs there about 100 ms later.
                new Handler().postDelayed(new DelayedAction(0, this), 100L);
            }
        } catch (Exception e) {
            ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.GONE);
            showServerDown();
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list contents with categories. error chooses the empty-case panel: 1 is no
     * data, 2 is server down, and any other value only hides the loading view.
     */
    public final void showCategories(int error, List<DataItem> categories) {
        items.clear();
        items.addAll(categories);
        ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.GONE);
        // Nothing is shown as a list until showData has created the adapter, even if categories is
        // non-empty.
        if (adapter != null && items.size() != 0) {
            Collections.shuffle(items);
            adapter.notifyItemRangeInserted(adapter.dataList.size(), items.size());
            ((RecyclerView) binding.bodyView).setVisibility(View.VISIBLE);
        } else {
            if (error == 1) {
                showNoData();
            } else if (error == 2) {
                showServerDown();
            }
        }

    }

    /**
     * This panel does not change the button's visibility, so after showNoData has hidden it, the
     * button stays hidden here too.
     */
    public final void showNoInternet() {
        ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.GONE);
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).setAnimation("nointernet.json");
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).playAnimation();
        ((MaterialTextView) ((CategoryBinding) binding.actionView).headerView)
                .setText(getHostResources().getString(R.string.no_internet));
        ((MaterialTextView) ((CategoryBinding) binding.actionView).bodyView)
                .setText(getHostResources().getString(R.string.no_internet_message));
        ((MaterialButton) ((CategoryBinding) binding.actionView).actionView)
                .setText(getHostResources().getString(R.string.no_internet_btn_title));

        ((RelativeLayout) ((CategoryBinding) binding.actionView).rootLayout).setVisibility(View.VISIBLE);
    }

    public final void showServerDown() {
        ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.GONE);
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).setAnimation("serverdown.json");
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).playAnimation();
        ((MaterialTextView) ((CategoryBinding) binding.actionView).headerView)
                .setText(getHostResources().getString(R.string.server_down));
        ((MaterialTextView) ((CategoryBinding) binding.actionView).bodyView)
                .setText(getHostResources().getString(R.string.server_down_message));
        ((MaterialButton) ((CategoryBinding) binding.actionView).actionView)
                .setText(getHostResources().getString(R.string.server_down_btn_title));
        ((RelativeLayout) ((CategoryBinding) binding.actionView).rootLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the other panels, this one hides the button and gives no retry; its text is still
     * set.
     */
    public final void showNoData() {
        ((LoadingBinding) binding.rootLayout).loadingLayout.setVisibility(View.GONE);
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).setAnimation("nodata.json");
        ((LottieAnimationView) ((CategoryBinding) binding.actionView).animationView).playAnimation();
        ((MaterialTextView) ((CategoryBinding) binding.actionView).headerView)
                .setText(getHostResources().getString(R.string.coming_soon));
        ((MaterialTextView) ((CategoryBinding) binding.actionView).bodyView)
                .setText(getHostResources().getString(R.string.coming_soon_message));
        ((MaterialButton) ((CategoryBinding) binding.actionView).actionView).setVisibility(View.GONE);
        ((MaterialButton) ((CategoryBinding) binding.actionView).actionView)
                .setText(getHostResources().getString(R.string.coming_soon_btn_title));
        ((RelativeLayout) ((CategoryBinding) binding.actionView).rootLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onItemClick(int categoryId, int position) {
        // categoryId is not used; the entry is looked up by position in the current list.
        selectedId = items.get(position).getId();
        selectedCategory = items.get(position).getCategory();
        // Entries matching this type check open the store page of the package named in their
        // redirect field; all others go through an interstitial.
        if (items.get(position).getContentType().equalsIgnoreCase("")) {
            String appPackageName = items.get(position).getRedirect();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                // If no app handles the market: scheme, ActivityNotFoundException is caught and
                // the same page opens as a web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            // The RemoteConfig instance shows the interstitial, and InterstitialCallback, given
            // this fragment, gets control afterwards.
            RemoteConfig.getInstance(getHostActivity()).showInterstitial(getHostActivity(), true, new InterstitialCallback(this));
        }
    }
}
