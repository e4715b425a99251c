package com.ixrolia.unicornwallpaper.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.ixrolia.unicornwallpaper.R;

import app.ads.BaseActivity;
import app.ads.CategoryFragment;
import app.ads.DownloadsFragment;
import app.ads.RemoteConfig;
import app.ads.WallpaperListFragment;

/**
 * The main screen: tabs for the categories, all wallpapers (random and recent) and the downloads,
 * each shown in the container, and the banner below; the language button opens the language screen.
 */
public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments take constructor arguments, so none is restored from saved state: the
        // selected tab creates its fragment afresh.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        TabLayout tabs = findViewById(R.id.tabs);
        for (int title : new int[]{R.string.tab_categories, R.string.tab_random, R.string.tab_recent, R.string.tab_downloads}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
        findViewById(R.id.btnLanguage).setOnClickListener(v -> startActivity(new Intent(this, LanguageActivity.class)));
        RemoteConfig.getInstance(this).showBanner(findViewById(R.id.bannerFrame), findViewById(R.id.bannerPlaceholder));
    }

    /** 0: categories, 1: all wallpapers shuffled, 2: all wallpapers in file order, 3: downloads. */
    public void showTab(int position) {
        Fragment fragment = position == 0 ? new CategoryFragment()
                : position == 3 ? new DownloadsFragment() : new WallpaperListFragment(0, "", 0, position - 1);
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** A category's wallpapers over the list; back returns to the list. */
    public void openCategory(int id, String name) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new WallpaperListFragment(id, name, 1, 0)).addToBackStack(null).commit();
    }
}
