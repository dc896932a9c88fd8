/*
 * Application class that sets up app-wide state when the process starts. attachBaseContext wraps
 * the base context with a localization delegate that defaults to "bn". onCreate forces the light
 * theme, requests a security provider update, starts NetworkX observation, creates a notification
 * channel keyed by the app name, and schedules the daily morning and end-of-day notifications. It
 * also supplies WorkManager's configuration.
 */
package com.wellera.business.util

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.wellera.business.R
import com.rommansabbir.networkx.core.NetworkXCore
import com.rommansabbir.networkx.strategy.NetworkXObservingStrategy

class PushlinkSetup : MultiDexApplication(), Configuration.Provider {

    /**
     * Initialized when the object is constructed, so it already exists when attachBaseContext
     * runs, before onCreate.
     */
    private val localizationDelegate = LocalizationApplicationDelegate()

    override fun onCreate() {

        super.onCreate()
        // Forces the light theme whatever the system dark-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        upgradeSecurityProvider()

        NetworkXCore.init(this, NetworkXObservingStrategy.MEDIUM)

        // The channel that the morning, end-of-day and push notifications are posted on.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(getString(R.string.app_name), NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.app_name)).build()
        )
        // Scheduled after the channel above is created.
        MoriningReceiver().createDailyMorningNotification(this)
        EndDayReceiver().createDailyEndNotification(this)
    }

    override fun attachBaseContext(base: Context) {
        // The default language is set before the context is wrapped, so the wrapped context uses
        // it from the start.
        localizationDelegate.setDefaultLanguage(base, "bn")
        super.attachBaseContext(localizationDelegate.attachBaseContext(base))
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // Limits WorkManager's own logging to errors only.
        val configuration = Configuration
            .Builder()
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

        return configuration
    }


    private fun upgradeSecurityProvider() {
        try {
            // The install runs asynchronously and reports back through the listener. On failure, a
            // Google Play services error notification is shown for errorCode; on success, nothing
            // happens. The catch only covers exceptions thrown by the call itself.
            ProviderInstaller.installIfNeededAsync(
                this,
                object : ProviderInstaller.ProviderInstallListener {
                    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                        GooglePlayServicesUtil.showErrorNotification(errorCode, this@PushlinkSetup)
                    }

                    override fun onProviderInstalled() {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
