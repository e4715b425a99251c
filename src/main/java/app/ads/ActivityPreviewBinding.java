/*
 * Holds the preview screen's views as final fields, each set once in the constructor. Two layouts
 * are published under two names each, so code using either name works on the same view object.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.jsibbold.zoomage.ZoomageView;
import com.ortiz.touchview.TouchImageView;

/**
 * The views of activity_preview. The bottom bar is also lytControls and the edit panel also
 * lytEditOptions (the names PreviewClickListener uses).
 */
public final class ActivityPreviewBinding {
    public final RelativeLayout rootView, lytToolbar;
    public final Slider brightnessSlider, hueSlider, saturationSlider;
    public final CardView btnEdit, btnFavorite, btnPreview, btnReset, btnSetOption, btnShare, cardBarBack;
    public final FrameLayout adPlaceholder, bannerLayout;
    /**
     * imageSingle is the view rendered to a bitmap when the edited image is saved as a remix or
     * handed to another app.
     */
    public final TouchImageView imageSingle;
    public final ZoomageView imageView;
    public final ImageView ivFavorite;
    public final LinearProgressIndicator progressIndicator;
    public final LinearLayout lytBottomOption, lytControls, lytRemixOption, lytEditOptions;
    public final MaterialTextView tvProgressPercentage;

    /**
     * Callers must pass the views in this parameter order, which differs from the field order.
     * Swapping two views of the same type, such as the three Slider or seven CardView arguments,
     * still compiles but wires the wrong view.
     */
    public ActivityPreviewBinding(RelativeLayout rootView, Slider brightnessSlider, CardView btnEdit, CardView btnFavorite,
                                  CardView btnPreview, CardView btnReset, CardView btnSetOption, CardView btnShare, CardView cardBarBack,
                                  FrameLayout adPlaceholder, FrameLayout bannerLayout, Slider hueSlider, TouchImageView imageSingle, ZoomageView imageView,
                                  ImageView ivFavorite, LinearProgressIndicator progressIndicator, LinearLayout lytBottomOption, LinearLayout lytRemixOption,
                                  RelativeLayout lytToolbar, Slider saturationSlider, MaterialTextView tvProgressPercentage) {
        this.rootView = rootView;
        this.brightnessSlider = brightnessSlider;
        this.btnEdit = btnEdit;
        this.btnFavorite = btnFavorite;
        this.btnPreview = btnPreview;
        this.btnReset = btnReset;
        this.btnSetOption = btnSetOption;
        this.btnShare = btnShare;
        this.cardBarBack = cardBarBack;
        this.adPlaceholder = adPlaceholder;
        this.bannerLayout = bannerLayout;
        this.hueSlider = hueSlider;
        this.imageSingle = imageSingle;
        this.imageView = imageView;
        this.ivFavorite = ivFavorite;
        this.progressIndicator = progressIndicator;
        // The chained assignment stores one LinearLayout in both fields, so hiding lytControls
        // also hides lytBottomOption.
        this.lytBottomOption = this.lytControls = lytBottomOption;
        // In the same way, the remix panel is also lytEditOptions, so the edit panel and the remix
        // option are one view.
        this.lytRemixOption = this.lytEditOptions = lytRemixOption;
        this.lytToolbar = lytToolbar;
        this.saturationSlider = saturationSlider;
        this.tvProgressPercentage = tvProgressPercentage;
    }
}
