/*
 * Stores a slider's value in one of three PreviewActivity fields chosen by kind, then redraws the
 * preview through applyFilter.
 */
package app.ads;

import com.google.android.material.slider.Slider;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * An edit slider: 0 hue, 1 saturation, 2 brightness. Stores the value and re-applies the filter.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final PreviewActivity activity;
    public final int kind;

    public SliderChangeListener(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Any kind other than 0 or 1, not only 2, writes brightnessValue.
        if (kind == 0) activity.hueValue = value;
        else if (kind == 1) activity.saturationValue = value;
        else activity.brightnessValue = value;
        // The field is set first so that applyFilter reads the new value. fromUser is ignored, so
        // changes made in code redraw too.
        activity.applyFilter();
    }
}
