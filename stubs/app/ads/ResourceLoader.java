// Stand-in for a resource loader: decodes fetched image bytes into a drawable and hands it to the
// load callback.
package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public final class ResourceLoader {
    public void load(Context context, ResourceData data, LoadCallback callback) {
        callback.onResourceReady(new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeByteArray(data.bytes, 0, data.bytes.length)));
    }
}
