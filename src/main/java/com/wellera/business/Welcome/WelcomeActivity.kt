package com.wellera.business.Welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.Login.LoginActivity
import com.wellera.business.R
import com.wellera.business.Register.RegisterActivity
import com.wellera.business.Shop.ShopActivity
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper

/**
 * The launcher, and where every logout returns. With a stored token it routes on: a registration
 * still without a shop goes to the shop screen, a chosen shop to the dashboard, else the shop list.
 * Without a token it offers register and log in.
 */
class WelcomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TokenHelper.getToken(this).isNotEmpty()) {
            val registering = TokenHelper.getAppState(this) == Constant.REGISTRATION
            val next = if (!registering && TokenHelper.getShop(this) != null) DashboardActivity::class.java else ShopActivity::class.java
            startActivity(Intent(this, next).putExtra("register", registering))
            finish()
            return
        }
        setContentView(R.layout.activity_welcome)
        findViewById<View>(R.id.welcomeRegister).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        findViewById<View>(R.id.welcomeLogin).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
