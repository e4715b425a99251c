package com.ixrolia.unicornwallpaper.imageloader;

import shared.FactoryBinding;
import shared.FetcherBuilder;
import shared.GlideLoaderAdapter;
import shared.ModelLoaderProvider;
import shared.Registry;
import shared.RegistryHolder;

import android.content.Context;

import com.bumptech.glide.Glide;

public class AppGlideModule extends RegistryHolder {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Registers one loader adapter around a fetcher builder whose only interceptor is a
        // FactoryBinding bound to this module.
        FetcherBuilder builder = new FetcherBuilder();
        FactoryBinding factory = new FactoryBinding(0, this);
        builder.interceptors.add(factory);
        registry.register(new GlideLoaderAdapter(new ModelLoaderProvider(builder)));
    }
}
