/*
 * Keeps the chosen app language code in a private preferences file, mirrors it in a static field,
 * and builds a Context whose resources use that language. setLocale writes the code that getLang
 * reads back, with "bn" as the fallback, and changeLang applies a given code to a Context.
 */
package com.wellera.business.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.wellera.business.R;

import java.util.Locale;

public class LocaleHelper {
    /**
     * Holds the last code read or set, so a getLang call with a null context returns this cached
     * value unchanged.
     */
    public static String locale = "bn";

    public static String getLang(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_language_file_key), Context.MODE_PRIVATE);
            locale = sharedPreferences.getString(context.getString(R.string.locale), "bn");
        }
        return locale;
    }

    public static void setLocale(String locale, Context context) {
        LocaleHelper.locale = locale;

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_language_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.locale), locale);
        // commit writes to disk synchronously before returning, unlike apply, so the new code is
        // stored by the time the method ends.
        editor.commit();
    }

    public static ContextWrapper changeLang(Context context, String lang) {
        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = config.getLocales().get(0);
        } else {
            sysLocale = config.locale;
        }
        Locale locale = new Locale(lang);
        // Changes the default Locale for the whole process, not only for the returned context.
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 onward a new Context carries the changed configuration; older versions
            // update the existing resources in place instead.
            context = context.createConfigurationContext(config);
        } else {
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }
}
