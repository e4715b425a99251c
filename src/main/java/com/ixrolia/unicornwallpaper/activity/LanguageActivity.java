/*
 * Shows a language picker whose toolbar, native ad and back behaviour depend on the shared static
 * flag AppConstants.firstRun. onCreate checks each required view in turn and stops with an
 * exception naming the first one missing; otherwise it builds the binding and the toolbar, asks
 * RemoteConfig for a native ad, and fills a RecyclerView from four parallel arrays. The adapter
 * reports picks back through onLanguageSelected, which keeps the chosen position in selectedIndex.
 * A back press during first run clears the flag and shows an interstitial; otherwise the screen
 * simply finishes.
 */
package com.ixrolia.unicornwallpaper.activity;

import app.ads.AdCallback;
import app.ads.ActivityHelper;
import app.ads.RemoteConfig;
import app.ads.AppConstants;
import app.ads.BaseActivity;
import app.ads.BindingUtils;
import app.ads.LanguageAdapter;
import app.ads.LanguageBinding;
import app.ads.LanguageClickListener;
import app.ads.OnSelectListener;
import app.ads.ToolbarBinding;
import app.ads.WindowUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrolia.adsmanager.model.LangItem;
import com.ixrolia.unicornwallpaper.R;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity implements OnSelectListener {

    public LanguageBinding binding;

    /**
     * The four arrays are read by index together, so entries must stay in the same order and
     * count; the build loop runs over flagIcons.length, so a shorter sibling array would throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int[] flagIcons = {
            R.drawable.ic_english,
            R.drawable.ic_hindi,
            R.drawable.ic_spanish,
            R.drawable.ic_french,
            R.drawable.ic_german,
            R.drawable.ic_chinese_s,
            R.drawable.ic_japanese,
            R.drawable.ic_korean,
            R.drawable.ic_russian,
            R.drawable.ic_portuguese,
            R.drawable.ic_italian,
            R.drawable.ic_dutch,
            R.drawable.ic_arabic,
            R.drawable.ic_thai,
            R.drawable.ic_turkish,
            R.drawable.ic_vietnamese
    };

    public final String[] englishNames = {
            "English(US)", "India", "Spanish", "French", "German", "Chinese(Simplified)",
            "Japanese", "Korean", "Russian", "Portuguese", "Italian", "Dutch",
            "Arabic", "Thailand", "Turkish", "Vietnamese"
    };

    public final String[] nativeNames = {
            "English", "हिंदी","Español", "Français", "Deutsch", "简体中文）",
            "日本語", "한국인`", "Русский", "Português", "Italiano", "Nederlands",
            "عربي", "ประเทศไทย", "Türkçe", "Tiếng Việt"
    };

    public final String[] languageCodes = {
            "en", "hi", "es", "fr", "de", "zh",
            "ja", "ko", "ru", "pt", "it", "nl",
            "ar", "th", "tr", "vi"
    };

    public ArrayList<LangItem> languages;
    public ActivityHelper activityHelper;
    /**
     * Starts at 0, so the first list entry counts as selected until the adapter reports another
     * position.
     */
    public int selectedIndex = 0;

    @Override
    public final void onLanguageSelected(int codeIndex, int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Holds the ID being checked, so that when a lookup returns null the exception below names
        // that exact view; for example, a missing RecyclerView leaves it at R.id.recyclerView.
        int missingId = R.id.fl_admob_native_adplaceholder;
        FrameLayout adPlaceholder = (FrameLayout) BindingUtils.findChildViewById(view, R.id.fl_admob_native_adplaceholder);
        if (adPlaceholder != null) {
            missingId = R.id.fl_native;
            FrameLayout flNative = (FrameLayout) BindingUtils.findChildViewById(view, R.id.fl_native);
            if (flNative != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) BindingUtils.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = BindingUtils.findChildViewById(view, R.id.toolbar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new LanguageBinding(root, adPlaceholder, flNative, recyclerView, toolbarBinding, 1);
                        setContentView(root);

                        // The window flags are applied only on Android M and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            WindowUtils.applyWindowFlags(this, getWindow(), false);
                        }

                        binding.toolbar.title.setText(getString(R.string.select_language));
                        // The back card shows only on the first run, when back leads on to the
                        // interstitial in onBackPressed.
                        if (AppConstants.firstRun) {
                            binding.toolbar.backCard.setVisibility(View.VISIBLE);
                        } else {
                            binding.toolbar.backCard.setVisibility(View.GONE);
                        }
                        binding.toolbar.doneCard.setVisibility(View.VISIBLE);
                        binding.toolbar.doneIcon.setImageResource(R.drawable.ic_toolbar_done);

                        // The back card and the done icon share one listener class, told apart by
                        // the codes 0 and 1.
                        binding.toolbar.backCard.setOnClickListener(new LanguageClickListener(this, 0));

                        // The last argument to showNative differs between first run (1) and later
                        // visits (2).
                        if (AppConstants.firstRun) {
                            RemoteConfig.getInstance(this).showNative(binding.flNative, binding.adPlaceholder, 1);
                        } else {
                            RemoteConfig.getInstance(this).showNative(binding.flNative, binding.adPlaceholder, 2);
                        }

                        activityHelper = new ActivityHelper(this);
                        languages = new ArrayList<>();

                        // Index 2 yields a LangItem with ic_spanish, "Spanish", "Español" and
                        // "es".
                        for (int i = 0; i < flagIcons.length; i++) {
                            languages.add(new LangItem(flagIcons[i], englishNames[i], nativeNames[i], languageCodes[i]));
                        }

                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        binding.recyclerView.setAdapter(new LanguageAdapter(this, languages, activityHelper, this, 1));

                        binding.toolbar.doneIcon.setOnClickListener(new LanguageClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        if (AppConstants.firstRun) {
            AppConstants.firstRun = false;
            RemoteConfig.getInstance(this).showInterstitial(this, true, new AdCallback(6,this));
        } else {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
