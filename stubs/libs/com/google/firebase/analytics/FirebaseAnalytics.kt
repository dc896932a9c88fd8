// Stand-in for Firebase Analytics (an analytics service, not rebuilt here): writes the screens and events to the log.
package com.google.firebase.analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun setCurrentScreen(activity: Activity?, screenName: String?, screenClassOverride: String?) {
        Log.i("FirebaseAnalytics", "screen $screenName (${screenClassOverride ?: activity?.javaClass?.simpleName})")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event $name $params")
    }
}
