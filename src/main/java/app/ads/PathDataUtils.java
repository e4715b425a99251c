package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Path data helpers for VectorPathNode, and the app's loading dialog shown while an ad loads.
 */
public final class PathDataUtils {
    public static Dialog loadingDialog;

    /**
     * Two paths can morph when both exist and every segment matches in type and parameter count.
     */
    public static boolean canMorph(PathSegment[] from, PathSegment[] to) {
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            if (from[i].type != to[i].type || from[i].params.length != to[i].params.length) {
                return false;
            }
        }
        return true;
    }

    public static PathSegment[] deepCopyNodes(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i]);
        }
        return copy;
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
