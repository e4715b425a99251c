package com.ixrolia.unicornwallpaper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.ads.ActivityHelper;
import app.ads.AdPrefs;
import app.ads.AdsBaseActivity;
import app.ads.AdsInitListener;
import app.ads.AppConstants;
import app.ads.DialogClickListener;

import com.ixrolia.unicornwallpaper.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The launcher: fetches the config and the data file from the content server, then runs the ads
 * start-up and opens the next screen.
 */
public class SplashActivity extends AdsBaseActivity implements AdsInitListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        new AdPrefs(this);
        if (AppConstants.isNetworkAvailable(this)) {
            getDataFromServer();
        } else {
            networkDialog();
        }
    }

    @Override
    public void networkDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_network);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnRetry).setOnClickListener(new DialogClickListener(this, dialog, 0));
        dialog.findViewById(R.id.btnExit).setOnClickListener(new DialogClickListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Off the main thread: the config JSON is fetched and its "dataFile" downloaded into filesDir.
     * Back on the main thread the config text is cached under "AdsData" and the ads start-up runs.
     * A failed fetch offers the retry dialog.
     */
    public void getDataFromServer() {
        new Thread(() -> {
            try {
                String config = new String(fetch(AppConstants.baseUrl + "config.json"), StandardCharsets.UTF_8);
                String dataFile = new JSONObject(config).optString("dataFile", "");
                if (dataFile.isEmpty()) {
                    dataFile = AppConstants.fileBaseName + ".json";
                }
                byte[] data = fetch(AppConstants.baseUrl + dataFile);
                try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), dataFile))) {
                    out.write(data);
                }
                runOnUiThread(() -> {
                    AdPrefs.preferences.edit().putString("AdsData", config).apply();
                    getAds(this, this);
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(this::networkDialog);
            }
        }).start();
    }

    static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // An error status throws here, so only a served file is kept.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** First run: language; then the policy until accepted; then home. */
    @Override
    public void onAdsReady() {
        Class<?> next;
        if (AppConstants.firstRun) {
            next = LanguageActivity.class;
        } else if (!new ActivityHelper(this).isPolicyAccepted()) {
            next = PolicyActivity.class;
        } else {
            next = HomeActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
