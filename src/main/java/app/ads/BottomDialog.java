package app.ads;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The preview's bottom sheet (set-wallpaper options or the watch-video offer).
 */
public final class BottomDialog extends BottomSheetDialog {
    public BottomDialog(Context context) {
        super(context);
    }
}
