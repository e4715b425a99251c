package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Progress listeners of the image loads in flight, by URL. The network interceptor reads them from
 * the loader's threads.
 */
public final class ImageLoadCache {
    public static final Map<String, LoadProgressListener> progressListeners = new ConcurrentHashMap<>();
}
