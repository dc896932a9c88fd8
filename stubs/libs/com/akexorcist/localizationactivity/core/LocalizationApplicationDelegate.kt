// Stand-in for Localization (not served here): wraps the application's base context in a configuration with the default language.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocalizationApplicationDelegate {
    private var locale: Locale? = null

    fun setDefaultLanguage(context: Context, language: String) {
        locale = Locale(language)
    }

    fun attachBaseContext(context: Context): Context {
        val locale = locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
