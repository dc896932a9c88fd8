// Stand-in for Firebase (the analytics service is not rebuilt here): the entry point that Firebase.analytics hangs on.
package com.google.firebase.ktx

object Firebase
