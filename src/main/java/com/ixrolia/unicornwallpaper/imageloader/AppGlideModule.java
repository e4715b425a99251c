/*
 * Registers a Glide component that changes how GlideUrl images are fetched. Every URL request
 * Glide makes goes through an OkHttp client built here, whose network interceptor is a
 * FactoryBinding created with 0 and this module.
 */
package com.ixrolia.unicornwallpaper.imageloader;

import shared.FactoryBinding;
import okhttp3.OkHttpClient;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.InputStream;

@GlideModule public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new FactoryBinding(0, this));
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
