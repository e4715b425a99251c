/*
 * Shows one data item full-screen, lets the user recolour a copy of it, and sets or downloads it
 * as the wallpaper. onCreate builds the binding by hand, reads the "p" and "type" extras, and
 * loads the image with Glide into the zoomable view, with progress views registered by URL. It
 * then wires click and slider listeners, each given this activity and an integer code. Colour
 * edits flow through hueValue, brightnessValue and saturationValue into applyFilter, which tints
 * imageSingle. The wallpaper path runs showSetOptionDialog, then prepareImage, then
 * applyWallpaper, sharing the static pendingBitmap and the public fields.
 */
package com.ixrolia.unicornwallpaper.activity;

import app.ads.ActivityPreviewBinding;
import app.ads.ActivityHelper;
import app.ads.RemoteConfig;
import app.ads.AppConstants;
import app.ads.BaseActivity;
import app.ads.BottomDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ads.DialogOptionListener;
import app.ads.FavoriteDatabase;
import app.ads.HtmlCompat;
import app.ads.ImageLoadCache;
import com.bumptech.glide.request.RequestOptions;
import app.ads.ImageRequestListener;
import app.ads.LoadCallback;
import app.ads.LoadProgressListener;
import app.ads.LoadingViews;
import app.ads.BindingUtils;
import app.ads.PermissionHelper;
import com.bumptech.glide.Priority;
import app.ads.PreviewClickListener;
import app.ads.PreviewListener;
import app.ads.ResultRunnable;
import app.ads.SliderChangeListener;
import app.ads.ViewRunnable;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.jsibbold.zoomage.ZoomageView;
import com.ortiz.touchview.TouchImageView;
import com.ixrolia.unicornwallpaper.R;

import java.io.IOException;

/**
 * Full-screen preview of one item from AppConstants.dataItems, with colour editing, favourites,
 * sharing and setting the wallpaper.
 */
public class PreviewActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity; prepareImage clears it before
     * posting work that produces the next bitmap.
     */
    public static Bitmap pendingBitmap;
    public ActivityPreviewBinding binding;
    /**
     * position indexes AppConstants.dataItems; type 2 changes how imageUrl is built and skips the
     * favourite lookup.
     */
    public int position = 0, type = 0;
    public ImageView ivDialogClose;

    public String imageUrl;
    public Dialog downloadDialog;

    /**
     * colorApplied is set by applyFilter and cleared by resetSliders, so it tells whether the last
     * colour step was an edit or a reset.
     */
    public boolean isExpanded = false, editEnabled = false, colorApplied = false;
    public TextView tvRemixFileName,tvRemixLocation,tvFileName,tvPercentage,tvFileSize;
    public LinearLayout lytDownloadOption, lytRemixWall, lytOriginalWall;
    public Animation collapseAnimation, expandAnimation;
    public TextView tvLocation;
    public FavoriteDatabase favoriteDatabase;
    public MaterialButton btnRemixWall, btnOriginalWall;
    public LinearProgressIndicator progressIndicator;
    /**
     * The combined matrix from the latest applyFilter call; null until applyFilter first runs.
     */
    public ColorMatrix colorMatrix;
    /**
     * These defaults give an identity result in applyFilter: hue 0 has cos 1 and sin 0, so the hue
     * rows become 1,0,0 / 0,1,0 / 0,0,1, a brightness offset of 0 adds nothing, and a saturation
     * of 1 leaves colours unchanged.
     */
    public float hueValue = 0f, brightnessValue = 0f, saturationValue = 1f;
    public String imageName;

    public PreviewListener previewListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Clearing FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION keeps every other
        // window flag.
        attributes.flags = attributes.flags & ~(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setAttributes(attributes);
        // A fully transparent colour, so with the fullscreen layout flags the content draws
        // behind the status bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Because the mask equals the value, only FLAG_SECURE is turned on and other flags stay as
        // they are.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflated without a parent; it is attached by setContentView below, after the binding is
        // built.
        View root = getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        // requireView throws with the resource name of any missing id, so a layout mismatch fails
        // here and not later on a null view.
        Slider brightnessSlider = (Slider) requireView(root, R.id.brightnesss_sliderbar);
        CardView btnEdit = (CardView) requireView(root, R.id.btnEdit);
        CardView btnFavorite = (CardView) requireView(root, R.id.btnFavorite);
        CardView btnPreview = (CardView) requireView(root, R.id.btnPreview);
        CardView btnReset = (CardView) requireView(root, R.id.btnReset);
        CardView btnSetOption = (CardView) requireView(root, R.id.btnSetOption);
        CardView btnShare = (CardView) requireView(root, R.id.btnShare);
        CardView cardBarBack = (CardView) requireView(root, R.id.cardBarBack);
        FrameLayout adPlaceholder = (FrameLayout) requireView(root, R.id.fl_admob_banner_adplaceholder);
        FrameLayout bannerLayout = (FrameLayout) requireView(root, R.id.fl_banner);
        Slider hueSlider = (Slider) requireView(root, R.id.hue_sliderbar);
        TouchImageView imageSingle = (TouchImageView) requireView(root, R.id.imageSingle);
        ZoomageView imageView = (ZoomageView) requireView(root, R.id.imageView);
        ImageView ivFavorite = (ImageView) requireView(root, R.id.ivFavorite);
        // These views must exist in the layout but are not kept
        requireView(root, R.id.ivbarBack);
        requireView(root, R.id.ivbarShare);
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) requireView(root, R.id.linearProgressIndicator);
        requireView(root, R.id.lytAds);
        LinearLayout lytBottomOption = (LinearLayout) requireView(root, R.id.lytBottomOption);
        LinearLayout lytRemixOption = (LinearLayout) requireView(root, R.id.lytRemixOption);
        RelativeLayout lytToolbar = (RelativeLayout) requireView(root, R.id.lytToolbar);
        Slider saturationSlider = (Slider) requireView(root, R.id.saturation_sliderbar);
        MaterialTextView tvProgressPercentage = (MaterialTextView) requireView(root, R.id.tvProgressPercentage);
        // The argument order must match the ActivityPreviewBinding constructor, because several
        // arguments share a type (Slider, CardView, FrameLayout, LinearLayout) and a swap would
        // still compile.
        binding = new ActivityPreviewBinding((RelativeLayout) root, brightnessSlider, btnEdit, btnFavorite,
                btnPreview, btnReset, btnSetOption, btnShare, cardBarBack,
                adPlaceholder, bannerLayout, hueSlider, imageSingle, imageView,
                ivFavorite, progressIndicator, lytBottomOption, lytRemixOption,
                lytToolbar, saturationSlider, tvProgressPercentage);
        setContentView(root);

        // The permission request runs only on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.requestPermissions(this);
        }

        binding.cardBarBack.setOnClickListener(new PreviewClickListener(this, 2));

        // The banner goes into bannerLayout, with adPlaceholder passed as its placeholder view.
        RemoteConfig.getInstance(this).showBanner(binding.bannerLayout, binding.adPlaceholder);

        favoriteDatabase = new FavoriteDatabase(this, 1);
        new ActivityHelper(this);
        // Loaded with the application context and kept in fields for later expand and collapse
        // use.
        expandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        collapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        // With no extras, position and type stay 0, so the first entry of AppConstants.dataItems is
        // shown.
        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 for a missing key. For example, p=5 with type=1 gives
            // AppConstants.baseUrl plus the URL of item 5.
            position = getIntent().getExtras().getInt("p");
            type = getIntent().getExtras().getInt("type");
        }
        // INVISIBLE hides the bottom options but keeps their layout space, unlike GONE.
        binding.lytBottomOption.setVisibility(View.INVISIBLE);

        // Type 2 items hold a complete URL. All other types hold a path that is appended to
        // AppConstants.baseUrl.
        imageUrl = type == 2 ? AppConstants.dataItems.get(position).getUrl() : AppConstants.baseUrl + AppConstants.dataItems.get(position).getUrl();

        RequestOptions imageOptions = new RequestOptions().priority(Priority.HIGH);

        LoadingViews loadingViews = new LoadingViews(binding.imageView, binding.progressIndicator, binding.tvProgressPercentage);
        String url = imageUrl;
        LoadCallback loadCallback = new LoadCallback(this);
        // imageOptions is never null here. url can be null only for a type 2 item with a null URL,
        // because the concatenation for other types always yields a string; in that case no load
        // starts.
        if (url != null && imageOptions != null) {
            // Show the progress views while the image loads
            View indicatorView = loadingViews.progressIndicator;
            if (indicatorView != null) {
                indicatorView.setVisibility(View.VISIBLE);
            }
            View textView = loadingViews.progressText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            View barView = loadingViews.progressBar;
            if (barView != null) {
                barView.setVisibility(View.VISIBLE);
            }
            // The listener is stored under the exact string passed to load, so progress for this
            // URL reaches these views; registering it before the load starts means early progress
            // is not missed.
            ImageLoadCache.progressListeners.put(url, new LoadProgressListener(loadingViews));
            Context context = loadingViews.imageView.getContext();
            // Fails fast with Glide's own message when the target view has no context, before any
            // request is built.
            if (context == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            // AUTOMATIC lets Glide choose what to cache on disk. ImageRequestListener receives the
            // views, the URL and the callback to handle the end of the load.
            com.bumptech.glide.Glide.with(context)
                    .load(url).apply(imageOptions).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new ImageRequestListener(loadingViews, url, loadCallback))
                    .into((ZoomageView) loadingViews.imageView);
        }

        // For type 2 no lookup is done, so ivFavorite keeps whatever image the layout gives it.
        if (type != 2) {
            if (favoriteDatabase.isFavorite(AppConstants.dataItems.get(position).getImageId())) {
                binding.ivFavorite.setImageResource(R.drawable.icon_fav1);
            } else {
                binding.ivFavorite.setImageResource(R.drawable.icon_fav);
            }
        }

        // Runs before the slider listeners are added below, so setting the default values does not
        // trigger any SliderChangeListener.
        resetSliders();

        // Each button gets its own code (3 to 9); code 2 is the back card and code 0 is the
        // download row in the set-option dialog.
        binding.imageSingle.setOnClickListener(new PreviewClickListener(this, 3));
        binding.btnPreview.setOnClickListener(new PreviewClickListener(this, 4));
        binding.btnShare.setOnClickListener(new PreviewClickListener(this, 5));
        binding.btnSetOption.setOnClickListener(new PreviewClickListener(this, 6));
        binding.btnFavorite.setOnClickListener(new PreviewClickListener(this, 7));
        binding.btnEdit.setOnClickListener(new PreviewClickListener(this, 8));
        binding.btnReset.setOnClickListener(new PreviewClickListener(this, 9));

        // Codes 0, 1 and 2 belong to hue, saturation and brightness, matching the order of the
        // three value fields.
        binding.hueSlider.addOnChangeListener(new SliderChangeListener(this, 0));
        binding.saturationSlider.addOnChangeListener(new SliderChangeListener(this, 1));
        binding.brightnessSlider.addOnChangeListener(new SliderChangeListener(this, 2));
    }

    /**
     * host receives every option callback, while activity supplies the inflater and the finishing
     * check. applyAd chooses between the watch-video section and the set options. Codes 0 to 3 go
     * to home screen, lock screen, both and set-with; code 4 goes to the watch-ad button and code
     * 5 to later.
     */
    public static void showSetOptionDialog(PreviewActivity host,PreviewActivity activity, boolean applyAd) {
        BottomDialog dialog = new BottomDialog(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_setwalloption, null, false);
        RelativeLayout dialogRoot = (RelativeLayout) dialogView;
        MaterialButton btnLater = (MaterialButton) requireView(dialogView, R.id.btnLater);
        MaterialButton btnWatchAd = (MaterialButton) requireView(dialogView, R.id.btnWatchAd);
        LinearLayout lytDownloadWall = (LinearLayout) requireView(dialogView, R.id.lytDownloadWall);
        LinearLayout lytSetBoth = (LinearLayout) requireView(dialogView, R.id.lytSetBoth);
        LinearLayout lytSetHomeScreen = (LinearLayout) requireView(dialogView, R.id.lytSetHomeScreen);
        LinearLayout lytSetLockScreen = (LinearLayout) requireView(dialogView, R.id.lytSetLockScreen);
        LinearLayout lytSetOption = (LinearLayout) requireView(dialogView, R.id.lytSetOption);
        LinearLayout lytSetWith = (LinearLayout) requireView(dialogView, R.id.lytSetWith);
        LinearLayout lytWatchVideo = (LinearLayout) requireView(dialogView, R.id.lytWatchVideo);
        dialog.setContentView(dialogRoot);
        // Exactly one of the two sections is visible: the watch-video section when applyAd is
        // true, otherwise the set options.
        if (applyAd) {
            lytWatchVideo.setVisibility(View.VISIBLE);
            lytSetOption.setVisibility(View.GONE);
        } else {
            lytSetOption.setVisibility(View.VISIBLE);
            lytWatchVideo.setVisibility(View.GONE);
        }

        lytSetHomeScreen.setOnClickListener(new DialogOptionListener(host, dialog, 0));
        lytSetLockScreen.setOnClickListener(new DialogOptionListener(host, dialog, 1));
        lytSetBoth.setOnClickListener(new DialogOptionListener(host, dialog, 2));
        lytSetWith.setOnClickListener(new DialogOptionListener(host, dialog, 3));

        lytDownloadWall.setOnClickListener(new PreviewClickListener(host, 0));
        btnWatchAd.setOnClickListener(new DialogOptionListener(host, dialog, 4));
        btnLater.setOnClickListener(new DialogOptionListener(host, dialog, 5));


        // Showing a dialog over an activity that is finishing can fail, so in that case the dialog
        // is built but never shown.
        if (!activity.isFinishing()) dialog.show();
    }



    /**
     * Clears pendingBitmap so a bitmap from an earlier run cannot be used. It then posts a
     * ViewRunnable with the flag to imageSingle, so the work runs on the UI thread after pending
     * layout. The drawing-cache line runs before that posted work.
     */
    public final void prepareImage(int flag) {
        AppConstants.showProgressDialog(this, getString(R.string.please_wait));
        pendingBitmap = null;
        binding.imageSingle.post(new ViewRunnable(this, flag, 0));
        binding.imageSingle.setDrawingCacheEnabled(false);
    }

    public final void applyFilter() {
        // Clamps hueValue to the range -180 to 180 and converts it to radians. For example, 90
        // gives 0.5π, and 190, the top of the hue slider, would clamp to 180, which is π.
        double hueAngleRadians = Math.min(180f, Math.max(-180f, hueValue)) / 180f * (float) Math.PI;
        float cosAngle = (float) Math.cos(hueAngleRadians);
        float sinAngle = (float) Math.sin(hueAngleRadians);

        // Calculate the adjusted hue color transformation matrix
        float[] adjustedHueMatrix = new float[]{
                0.787f * cosAngle + -0.213f * sinAngle + 0.213f, -0.715f * cosAngle + -0.715f * sinAngle + 0.715f, -0.072f * cosAngle + 0.928f * sinAngle + 0.072f, 0f, 0f,
                -0.213f * cosAngle + 0.143f * sinAngle + 0.213f, 0.28500003f * cosAngle + 0.14f * sinAngle + 0.715f, -0.072f * cosAngle + -0.283f * sinAngle + 0.072f, 0f, 0f,
                -0.213f * cosAngle + -0.787f * sinAngle + 0.213f, -0.715f * cosAngle + 0.715f * sinAngle + 0.715f, 0.928f * cosAngle + 0.072f * sinAngle + 0.072f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 1f
        };

        // Adjust the brightness
        float brightnessAdjustment = brightnessValue;
        // The fifth column adds brightnessAdjustment to red, green and blue on the 0 to 255 scale.
        // For example, 50 lifts each channel by 50, with results clamped to 255.
        ColorMatrix brightnessColorMatrix = new ColorMatrix();
        brightnessColorMatrix.set(new float[]{
                1, 0, 0, 0, brightnessAdjustment,
                0, 1, 0, 0, brightnessAdjustment,
                0, 0, 1, 0, brightnessAdjustment,
                0, 0, 0, 1, 0
        });

        // Calculate saturation using a matrix
        ColorMatrix saturationMatrix = new ColorMatrix();
        // A saturation of 0 gives greyscale, 1 leaves colours unchanged and 2 doubles saturation.
        saturationMatrix.setSaturation(saturationValue);

        // Combine the transformations in order (hue, brightness, saturation)
        colorMatrix = new ColorMatrix();
        // postConcat makes each later matrix act on the output of the earlier one, so a pixel is
        // hue-rotated, then brightened, then saturated; changing this order changes the result.
        colorMatrix.postConcat(new ColorMatrix(adjustedHueMatrix));
        colorMatrix.postConcat(brightnessColorMatrix);
        colorMatrix.postConcat(saturationMatrix);

        // Apply the color matrix to the image
        binding.imageSingle.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        colorApplied = true;
    }


    /**
     * Sets the ranges before the values so each value falls inside its range. Brightness lands on
     * (-100 + 100) / 2 = 0 and saturation on (0 + 2) / 2 = 1. The filter already on imageSingle
     * stays; resetEdits removes it.
     */
    public final void resetSliders() {
        binding.hueSlider.setValueFrom(0f);
        binding.hueSlider.setValueTo(190f);
        binding.hueSlider.setValue(0f);

        binding.brightnessSlider.setValueFrom(-100f);
        binding.brightnessSlider.setValueTo(100f);
        binding.brightnessSlider.setValue((binding.brightnessSlider.getValueFrom() + binding.brightnessSlider.getValueTo()) / 2);

        binding.saturationSlider.setValueFrom(0f);
        binding.saturationSlider.setValueTo(2f);
        binding.saturationSlider.setValue((binding.saturationSlider.getValueFrom() + binding.saturationSlider.getValueTo()) / 2);
        colorApplied = false;
    }

    // Reset (btnReset): neutral sliders, and the colour filter removed from imageSingle
    public final void resetEdits() {
        resetSliders();
        binding.imageSingle.clearColorFilter();
    }



    /**
     * On API 24 and above the location is passed on through HtmlCompat.setWallpaper. Older
     * versions call setBitmap, which takes no location argument. The result is handed to the UI
     * thread as code 3 on success or code 4 on an IOException, so this method may be called off
     * the UI thread. Other exceptions are not caught here.
     */
    public final void applyWallpaper(WallpaperManager wallpaperManager, Bitmap bitmap, int location) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.setWallpaper(wallpaperManager, bitmap, location);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            runOnUiThread(new ResultRunnable(this, 3));
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new ResultRunnable(this, 4));
        }
    }



    @Override
    public final void onBackPressed() {

        // super.onBackPressed is not called, so the activity does not close here; any closing
        // depends on the LoadCallback passed to showInterstitial.
        RemoteConfig.getInstance(this).showInterstitial(this, true,new LoadCallback(this));
    }

    // Finds a child view or fails with the resource name of the missing id
    private static View requireView(View root, int id) {
        View view = BindingUtils.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

}
