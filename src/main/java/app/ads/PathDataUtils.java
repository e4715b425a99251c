package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import java.util.Arrays;

/**
 * Path data helpers for VectorPathNode, and the app's loading dialog shown while an ad loads.
 */
public final class PathDataUtils {
    public static Dialog loadingDialog;

    /**
     * Two paths can morph when both exist and every segment matches in type and parameter count.
     */
    public static boolean canMorph(PathSegment[] from, PathSegment[] to) {
        boolean same = from != null && to != null && from.length == to.length;
        for (int i = 0; same && i < from.length; i++) {
            same = from[i].type == to[i].type && from[i].params.length == to[i].params.length;
        }
        return same;
    }

    // Each segment copied with its own parameters.
    public static PathSegment[] deepCopyNodes(PathSegment[] source) {
        return source == null ? null : Arrays.stream(source).map(PathSegment::new).toArray(PathSegment[]::new);
    }

    // A non-cancelable dialog holding a spinner; it stays until hideLoading.
    public static void showLoading(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
