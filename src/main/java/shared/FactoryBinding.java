package shared;

import app.ads.ImageLoadCache;
import app.ads.LoadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The image loader's network interceptor: wraps each response body so that every read reports the
 * bytes read so far to the listener registered under the request's URL in ImageLoadCache.
 */
public final class FactoryBinding implements Interceptor {

    // kind and owner come from the module that registers it; the interceptor needs neither
    public FactoryBinding(int kind, Object owner) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String url = chain.request().url().toString();
        return response.newBuilder().body(new ProgressBody(url, response.body())).build();
    }

    static final class ProgressBody extends ResponseBody {
        final String url;
        final ResponseBody body;
        BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks the end of the body: the count stays at the total
                        totalRead += read == -1 ? 0 : read;
                        LoadProgressListener listener = ImageLoadCache.progressListeners.get(url);
                        if (listener != null) {
                            listener.onProgress(totalRead, body.contentLength());
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
