// Stand-in for Firebase Analytics (an analytics service, not rebuilt here): the one analytics instance of the app.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
