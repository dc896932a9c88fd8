package com.wellera.business.Welcome

import android.content.Intent
import android.os.Bundle
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper

/**
 * The launcher, and where every logout returns. With a stored token and a chosen shop it routes
 * on to the dashboard.
 */
class WelcomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TokenHelper.getToken(this).isNotEmpty() && TokenHelper.getAppState(this) != Constant.REGISTRATION
            && TokenHelper.getShop(this) != null) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_welcome)
    }
}
