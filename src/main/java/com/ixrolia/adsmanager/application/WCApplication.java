package com.ixrolia.adsmanager.application;

import android.app.Application;

/**
 * The app's Application base. MyApplication does its start-up work on top of it.
 */
public class WCApplication extends Application {
}
