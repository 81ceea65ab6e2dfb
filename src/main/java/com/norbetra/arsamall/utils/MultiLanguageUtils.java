package com.norbetra.arsamall.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * Applies the language the user chose (saved with SPUtils in the "language" preferences under the
 * key "language": "en", the default, or "zh") to a Context's resources.
 */
public class MultiLanguageUtils {
    /**
     * The preferences file and the key inside it share the name "language".
     */
    public static final String SP_NAME = "language";
    public static final String KEY_LANGUAGE = "language";

    private MultiLanguageUtils() {
    }

    /**
     * Sets the saved language as the default locale and on the context's configuration.
     *
     * @return a context whose resources use that language (from API 24 a configuration context,
     * which attachBaseContext should hand on), otherwise the given context itself.
     */
    @SuppressWarnings("deprecation")
    public static Context initAppLanguage(Context context) {
        Locale locale = getSavedLocale();
        // The default locale also drives String.format, number and date formatting.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy, so the live configuration stays untouched until updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            // Code that reads the default locale list on API 24+ sees the chosen language too.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = locale;
        }
        // Layout direction follows the locale; both en and zh are left to right.
        config.setLayoutDirection(locale);
        // Keeps an already created context (application, running activity) in step as well.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only this new context carries the locale on API 24+, so attachBaseContext must use
            // the returned value.
            return context.createConfigurationContext(config);
        }
        return context;
    }

    private static Locale getSavedLocale() {
        // Any saved value other than "zh", including none, gives English.
        String language = SPUtils.getInstance(SP_NAME).getString(KEY_LANGUAGE, "en");
        if (TextUtils.equals(language, "zh")) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.ENGLISH;
    }
}
