/*
 * Wraps each new activity's base context in one whose configuration carries the saved language,
 * before any resources are loaded through it.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The app's activity base: the language saved by ActivityHelper becomes the activity's locale.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = new ActivityHelper(newBase).getLanguage();
        if (language == null) {
            super.attachBaseContext(newBase);
            return;
        }
        Locale locale = new Locale(language);
        // This also sets the JVM-wide default locale, so locale-sensitive formatting outside
        // resources follows the saved language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }
}
