/*
 * Exercises PreviewActivity end to end against a ContentServer on a local port that serves one
 * generated solid red PNG under the URL named in the server's wallpaper data. setUp writes the
 * image, starts the server, points AppConstants.baseUrl at it and resets the shared static flags.
 * open then fills AppConstants.dataItems with one item and starts the screen, waiting until the
 * image is showing and the bar is expanded. Loading and dialogs finish asynchronously, so tests
 * step through await, which idles the main looper and polls a condition. The Wallpapers shadow
 * replaces WallpaperManager.setBitmap and records which bitmap went to the home and lock screens.
 */
package com.ixrolia.unicornwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.ads.AdsTestSwitch;
import app.ads.AppConstants;
import app.ads.BottomDialog;
import app.ads.ImageLoadCache;
import app.ads.RemoteConfig;

import com.bumptech.glide.Glide;
import com.ixrolia.adsmanager.model.DataItem;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import server.ContentServer;

/** The preview's controls, on an image from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewFlowTest.Wallpapers.class)
public class PreviewFlowTest {
    /** Robolectric's ShadowWallpaperManager does not load on SDK 35 (it names an API 36 class): this one records per screen. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * The bitmap last set for each screen, keyed by FLAG_SYSTEM or FLAG_LOCK. It is static
         * because Robolectric creates the shadow itself, so tests read and clear it here.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();
        /**
         * When true, setBitmap throws an IOException instead of recording anything.
         */
        static boolean refuse;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect hint, boolean backup, int which) {
            if (refuse) return Wallpapers.<RuntimeException>raise(new IOException("refused"));
            // A combined mask such as FLAG_SYSTEM | FLAG_LOCK stores the same bitmap under both
            // keys.
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & flag) != 0) set.put(flag, bitmap);
            }
            return 1;
        }

        // The real method throws IOException, which a shadow cannot declare
        @SuppressWarnings("unchecked")
        static <E extends Throwable> int raise(Throwable e) throws E {
            // The unchecked cast lets a checked IOException leave through a method whose inferred
            // exception type is RuntimeException. The int return type lets the call sit in a
            // return statement.
            throw (E) e;
        }
    }

    /**
     * Opaque red in ARGB, the colour of every pixel in the served image.
     */
    static final int RED = 0xFFFF0000;
    ContentServer server;
    byte[] png;
    String url;
    /**
     * The screen under test is kept in a field so the await lambdas and helpers can reach it.
     */
    PreviewActivity a;

    @Before
    public void setUp() throws Exception {
        // Glide keeps a process-wide instance, and tearing it down drops images that an earlier
        // test loaded.
        Glide.tearDown();
        File root = Files.createTempDirectory("srv").toFile();
        // The wallpaper's URL as the stand-in server's own data names one
        url = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data/wallpaper_data.json").toPath()), "UTF-8"))
                .getJSONArray("getallwall").getJSONObject(0).getString("url");
        // url is used as a path relative to the server root, so the file sits where a request for
        // that URL looks.
        File served = new File(root, url);
        served.getParentFile().mkdirs();
        png = redPng(200);
        Files.write(served.toPath(), png);
        server = new ContentServer(root);
        // Port 0 asks for any free port; the value start returns becomes part of the base URL.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        RemoteConfig.remoteConfig = null;
        AdsTestSwitch.failLoads = false;
        // Both change flags start false, so the download and favourite tests see only their own
        // effect.
        AppConstants.downloadsChanged = AppConstants.favoritesChanged = false;
        Wallpapers.set.clear();
        Wallpapers.refuse = false;
        // The media-image permission is granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        server.stop();
        AdsTestSwitch.failLoads = false;
    }

    // An uncompressed (stored) PNG of one colour, large enough to arrive in many reads
    static byte[] redPng(int size) throws IOException {
        // Each row is a filter byte 0 followed by size pixels of three bytes, so size 200 gives
        // 200 rows of 601 bytes.
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) raw.write(new byte[]{(byte) 255, 0, 0});
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        // NO_COMPRESSION keeps the zlib data near the raw size, 200 × 601 = 120200 bytes for size
        // 200.
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(Deflater.NO_COMPRESSION))) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        // Width and height occupy only the last byte of their four-byte fields, so size must stay
        // below 256. Bit depth 8 with colour type 2 matches the three bytes written per pixel.
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        // The CRC covers the type and data but not the length.
        crc.update(type.getBytes());
        crc.update(data);
        // Walks the chunk's three parts in order: the length, then the type and data (marked by
        // -1, which neither a length nor a CRC32 value can be), then the CRC. Each number is
        // written as four big-endian bytes.
        for (long v : new long[]{data.length, -1, crc.getValue()}) {
            if (v == -1) {
                out.write(type.getBytes());
                out.write(data);
            } else {
                out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
            }
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 20 ms looper time plus 10 ms of real sleep, so about 10 s of wall
        // time before the test fails. The condition is checked after idling, so work queued by the
        // previous step runs first.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    PreviewActivity open(int type) throws InterruptedException {
        // The single entry in AppConstants.dataItems, which the intent's "p" extra of 0 selects.
        DataItem item = new DataItem();
        item.setImageId("w1");
        // As the grid builds it: the file name is the URL
        item.setFileName(url);
        item.setThumburl(url);
        // Type 2 gets the full server URL, and favouriteAddsAndRemoves shows that such an item
        // answers a favourite tap with the fav_download message.
        item.setUrl(type == 2 ? AppConstants.baseUrl + url : url);
        AppConstants.dataItems = new ArrayList<>();
        AppConstants.dataItems.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("p", 0).putExtra("type", type);
        a = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // A drawable means the image has loaded, and isExpanded means the bottom bar is up.
        await(() -> a.binding.imageSingle.getDrawable() != null && a.isExpanded);
        return a;
    }

    Dialog click(View view) throws InterruptedException {
        // The dialog showing before the click is kept, so the wait ends only on a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    // The set-option sheet comes after the set button's interstitial
    Dialog setOptions() throws InterruptedException {
        Dialog sheet = click(a.binding.btnSetOption);
        assertTrue(sheet instanceof BottomDialog);
        return sheet;
    }

    static String toast() {
        // Null when no toast has been shown since the last reset; otherwise the text as a String
        // for comparison with string resources.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    int centrePixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void imageArrivesWithProgressToTheEnd() throws Exception {
        open(0);
        // Progress ends at 100 and its views hide, and no progress listener stays registered after
        // loading.
        assertEquals("100%", a.binding.tvProgressPercentage.getText().toString());
        assertEquals(100, a.binding.progressIndicator.getProgress());
        assertEquals(View.GONE, a.binding.progressIndicator.getVisibility());
        assertEquals(View.GONE, a.binding.tvProgressPercentage.getVisibility());
        assertTrue(ImageLoadCache.progressListeners.isEmpty());
        assertNotNull(a.binding.imageView.getDrawable());
        assertEquals(View.VISIBLE, a.binding.lytBottomOption.getVisibility());
    }

    @Test
    public void previewHidesTheBarAndATapOnTheImageBringsItBack() throws Exception {
        open(0);
        a.binding.btnPreview.performClick();
        // Preview hides the bar as INVISIBLE rather than GONE, and a tap on the image expands it
        // again.
        await(() -> !a.isExpanded);
        assertEquals(View.INVISIBLE, a.binding.lytBottomOption.getVisibility());
        a.binding.imageSingle.performClick();
        await(() -> a.isExpanded);
        assertEquals(View.VISIBLE, a.binding.lytBottomOption.getVisibility());
    }

    @Test
    public void favouriteAddsAndRemoves_downloadedItemOnlySays() throws Exception {
        open(0);
        a.binding.btnFavorite.performClick();
        assertTrue(a.favoriteDatabase.isFavorite("w1"));
        assertEquals(R.drawable.icon_fav1, shadowOf(a.binding.ivFavorite.getDrawable()).getCreatedFromResId());
        a.binding.btnFavorite.performClick();
        assertFalse(a.favoriteDatabase.isFavorite("w1"));
        assertEquals(R.drawable.icon_fav, shadowOf(a.binding.ivFavorite.getDrawable()).getCreatedFromResId());
        // favoritesChanged is set by the toggling and stays set after the removal.
        assertTrue(AppConstants.favoritesChanged);

        // Opening with type 2 replaces a; the click only shows a toast and leaves the favourite
        // unset.
        open(2).binding.btnFavorite.performClick();
        assertEquals(a.getString(R.string.fav_download), toast());
        assertFalse(a.favoriteDatabase.isFavorite("w1"));
    }

    @Test
    public void setHomeLockAndBothPutTheEditedImageInTheWallpaperManager() throws Exception {
        open(0);
        // Hue 90 is set before any option, so every wallpaper set is the edited bitmap and not the
        // served red.
        a.binding.hueSlider.setValue(90f);
        int[] ids = {R.id.lytSetHomeScreen, R.id.lytSetLockScreen, R.id.lytSetBoth};
        int[] flags = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
        for (int i = 0; i < 3; i++) {
            // Clearing toasts first lets the wait see only this round's message.
            ShadowToast.reset();
            setOptions().findViewById(ids[i]).performClick();
            await(() -> toast() != null);
            assertEquals(a.getString(R.string.wallpaper_set), toast());
            assertFalse(AppConstants.progressDialog.isShowing());
            for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                // For each screen flag, the stored bitmap is pendingBitmap exactly when the
                // option's mask includes that flag. For example, the lock option gives FLAG_LOCK
                // the bitmap and leaves FLAG_SYSTEM empty.
                assertEquals((flags[i] & flag) != 0, Wallpapers.set.get(flag) == PreviewActivity.pendingBitmap);
            }
            // The hue shift changed the centre pixel, so the edited image went to the wallpaper
            // manager and not the download.
            assertNotEquals(RED, centrePixel(PreviewActivity.pendingBitmap));
            Wallpapers.set.clear();
        }
    }

    @Test
    public void failedWallpaperSaysSo() throws Exception {
        open(0);
        // The refusal is switched on after opening, so only the set call fails; the progress
        // dialog must still close.
        Wallpapers.refuse = true;
        setOptions().findViewById(R.id.lytSetHomeScreen).performClick();
        await(() -> toast() != null);
        assertEquals(a.getString(R.string.wallpaper_failed), toast());
        assertFalse(AppConstants.progressDialog.isShowing());
    }

    @Test
    public void setWithOpensTheChooser() throws Exception {
        open(0);
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // Fixes the id the next MediaStore insert receives, so the inserted image's URI is known
        // in advance and its output stream can be captured.
        resolver.setNextDatabaseIdForInserts(0);
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        resolver.registerOutputStream(stored, image);
        setOptions().findViewById(R.id.lytSetWith).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
        assertEquals(stored, target.getData());
        // The attach-data target carries the inserted URI, and image bytes were written to it.
        assertTrue(image.size() > 0);
    }

    /**
     * Opens the download dialog from the set-option sheet and returns the folder downloads go to,
     * a named subfolder of the public Downloads directory.
     */
    File downloadDialog() throws InterruptedException {
        Dialog dialog = click(setOptions().findViewById(R.id.lytDownloadWall));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lytDownloadOption).getVisibility());
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), a.getString(R.string.download_dir));
    }

    @Test
    public void downloadOriginalWritesTheServersBytes() throws Exception {
        open(0);
        File folder = downloadDialog();
        a.btnOriginalWall.performClick();
        // downloadsChanged and "100%" together mark the download done, and the saved bytes must
        // equal the served PNG exactly.
        await(() -> AppConstants.downloadsChanged && "100%".contentEquals(a.tvPercentage.getText()));
        assertArrayEquals(png, Files.readAllBytes(new File(folder, url).toPath()));
        assertEquals(100, a.progressIndicator.getProgress());
        assertEquals(folder.getPath(), a.tvLocation.getText().toString());
        assertFalse(a.tvFileSize.getText().toString().isEmpty());
        a.ivDialogClose.performClick();
        assertFalse(a.downloadDialog.isShowing());
    }

    @Test
    public void remixDownloadWritesTheEditedImage() throws Exception {
        open(0);
        // Saturation 0 is set before downloading, so the remix differs from the served red.
        a.binding.saturationSlider.setValue(0f);
        File folder = downloadDialog();
        a.btnRemixWall.performClick();
        // There is no await here, so the remix is already written when the click returns.
        assertTrue(AppConstants.downloadsChanged);
        File remix = new File(folder, a.tvRemixFileName.getText().toString());
        int pixel = centrePixel(BitmapFactory.decodeFile(remix.getPath()));
        // Saturation 0 is greyscale: red, green and blue equal
        assertEquals(pixel >> 16 & 0xFF, pixel >> 8 & 0xFF);
        assertEquals(pixel >> 16 & 0xFF, pixel & 0xFF);
    }

    @Test
    public void editUnlocksWithTheRewardedAd_slidersFilter_resetRestores() throws Exception {
        open(0);
        Dialog sheet = click(a.binding.btnEdit);
        // Edit shows the watch-video sheet first, and the sliders stay hidden until the reward is
        // earned.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lytWatchVideo).getVisibility());
        assertEquals(View.GONE, a.binding.lytEditOptions.getVisibility());
        sheet.findViewById(R.id.btnWatchAd).performClick();
        await(() -> a.editEnabled);
        assertEquals(View.VISIBLE, a.binding.lytEditOptions.getVisibility());

        a.binding.hueSlider.setValue(90f);
        // The array is cloned so later slider changes cannot alter the copy.
        float[] hue = a.colorMatrix.getArray().clone();
        // A quarter turn, applied once, leaves no red in red.
        assertEquals(0f, hue[0], 1e-3);
        a.binding.saturationSlider.setValue(0.5f);
        float[] saturation = a.colorMatrix.getArray().clone();
        a.binding.brightnessSlider.setValue(50f);
        // Saturation moves the first entry away from its hue-only value, so the two adjustments
        // combine rather than replace each other.
        assertNotEquals(hue[0], saturation[0], 1e-4);
        // Entry 4 is the red offset of the 4×5 ColorMatrix, and brightness 50 puts it within 30 of
        // 50.
        assertEquals(50f, a.colorMatrix.getArray()[4], 30f);
        assertNotNull(a.binding.imageSingle.getColorFilter());

        a.binding.btnReset.performClick();
        assertNull(a.binding.imageSingle.getColorFilter());
        assertEquals(0f, a.binding.hueSlider.getValue(), 0);
        assertEquals(1f, a.binding.saturationSlider.getValue(), 0);
        assertEquals(0f, a.binding.brightnessSlider.getValue(), 0);
        assertFalse(a.colorApplied);
    }

    @Test
    public void failedRewardKeepsEditLocked() throws Exception {
        open(0);
        // With ad loads failing, the reward never arrives: a toast explains and editing stays
        // locked.
        AdsTestSwitch.failLoads = true;
        click(a.binding.btnEdit).findViewById(R.id.btnWatchAd).performClick();
        await(() -> toast() != null);
        assertEquals(a.getString(R.string.failed_reward), toast());
        assertFalse(a.editEnabled);
        assertEquals(View.GONE, a.binding.lytEditOptions.getVisibility());
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        open(0);
        a.binding.btnShare.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends the image's URL as text, not the image file.
        assertEquals(a.imageUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesThroughTheInterstitialAndCloses() throws Exception {
        open(0);
        // Back goes through the interstitial route, which finishes the screen and then leaves its
        // callback cleared.
        a.binding.cardBarBack.performClick();
        await(() -> a.isFinishing());
        assertNull(RemoteConfig.myInterCallback);
    }
}
