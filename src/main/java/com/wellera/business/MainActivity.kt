/*
 * Opens the app's main screen by inflating its layout over the BaseActivity setup.
 */
package com.wellera.business

import android.os.Bundle
import com.wellera.business.util.BaseActivity

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
