/*
 * Drives the language and policy screens under Robolectric and checks what they save and which
 * screen they start next. Each test begins from freshInstall, which empties the ActivityHelper
 * preferences and resets the static first-run and ad flags, because those statics outlive a single
 * test. Screens are built with setup() so they are resumed and clickable. The next helper reads
 * the intent a screen started.
 */
package com.ixrolia.unicornwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;
import app.ads.AppConstants;
import app.ads.RemoteConfig;

import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.activity.LanguageActivity;
import com.ixrolia.unicornwallpaper.activity.PolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LangFlowTest {
    /**
     * The test reads the preferences through the application context, and the assertions rely on
     * that being where the screens write them.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityHelper prefs;

    @Before
    public void freshInstall() {
        prefs = new ActivityHelper(context);
        // commit rather than apply, so the clear is finished before any screen reads the
        // preferences.
        prefs.preferences.edit().clear().commit();
        AppConstants.firstRun = true;
        // Ads are on for every test, and the back test depends on this to go through the
        // interstitial.
        RemoteConfig.enableAds = "1";
    }

    private static String next(Activity activity) {
        // getNextStartedActivity takes the oldest recorded start off the queue, so each start is
        // read once; null means the screen started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void pickedLanguageIsSavedAndFirstRunGoesToPolicy() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // Sixteen languages are listed, and the row at position 2 is the one that saves as "es".
        assertEquals(16, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs any work the click queued on the main looper before the row's radio button is read.
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton mark = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rbSelected);
        assertTrue(mark.isChecked());

        // On a first run, Done saves the pick, clears both the stored and the static first-run
        // markers, starts the policy screen and finishes this one.
        activity.binding.toolbar.doneIcon.performClick();
        assertEquals("es", prefs.getLanguage());
        assertFalse(prefs.isFirstRun());
        assertFalse(AppConstants.firstRun);
        assertEquals(PolicyActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneLaterOnlySavesAndCloses() {
        // With the static first-run flag off and no row picked, Done saves the default "en" and
        // starts nothing.
        AppConstants.firstRun = false;
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.binding.toolbar.doneIcon.performClick();
        assertEquals("en", prefs.getLanguage());
        assertNull(next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnFirstRunGoesOnThroughInterstitial() {
        // The policy is already accepted here, and back on a first run then goes straight to home.
        prefs.setPolicyAccepted(true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.binding.toolbar.backCard.performClick();
        assertFalse(AppConstants.firstRun);
        // Once the interstitial route has run, its callback is cleared.
        assertNull(RemoteConfig.myInterCallback);
        assertEquals(HomeActivity.class.getName(), next(activity));
        // Unlike Done, back saves no language.
        assertNull(prefs.getLanguage());
    }

    @Test
    public void policyShowsAndContinueNeedsTheTick() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertTrue(activity.binding.tvPolicy.getText().toString().contains("Privacy Policy"));

        // Without the tick, Continue only shows a toast: nothing starts, the screen stays and
        // acceptance is not stored.
        activity.binding.btnContinue.performClick();
        assertEquals(activity.getString(R.string.accept_policy_first), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
        assertFalse(prefs.isPolicyAccepted());

        // Tapping the label also ticks the checkbox.
        activity.binding.tvAccept.performClick();
        assertTrue(activity.binding.chkAccepted.isChecked());
        activity.binding.btnContinue.performClick();
        assertTrue(prefs.isPolicyAccepted());
        assertEquals(HomeActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
