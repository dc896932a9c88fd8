/*
 * Shows a shop marketing page in a WebView, loaded with the stored token as an Authorization
 * header and the shop ID and language in the query string. A custom WebViewClient keeps link
 * navigation inside the view and sends dial links to the phone dialer. On a load error it swaps
 * the WebView for a no-internet layout. retry reverses that swap and repeats the first load, and
 * back presses walk the WebView history before leaving the screen.
 */
package com.wellera.business.Marketing

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.wellera.business.R
import com.wellera.business.databinding.ActivityMarketingBinding
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper

import java.util.HashMap

class MarketingActivity : BaseActivity() {
    private lateinit var binding: ActivityMarketingBinding
    fun getBinding(): ActivityMarketingBinding {
        return binding
    }
    fun setBinding(binding: ActivityMarketingBinding) {
        this.binding = binding
    }
    /**
     * The lint warning is suppressed because JavaScript is switched on for the WebView below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_marketing)

        getBinding().marketingShopBack.setOnClickListener { view: View? ->
            onBackPressed()
        }

        getBinding().marketingShopRetry.setOnClickListener { view: View? ->
            retry()
        }

        // The header map is rebuilt for each load, so the token is read at the moment the page is
        // requested.
        val marketingMap: MutableMap<String, String> = HashMap()
        marketingMap["Authorization"] = TokenHelper.getToken(this@MarketingActivity)

        getBinding().webViewSuite.settings.javaScriptEnabled = true
        getBinding().webViewSuite.webViewClient = object : WebViewClient() {
            // Every branch returns true, so the WebView never handles a link by default; ordinary
            // links are loaded again with loadUrl and stay inside this view.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Intent links open the Messenger chat instead
                if (request?.url?.toString()?.startsWith("intent:") == true) {
                    // The intent URI itself is not parsed; every such link opens the same fixed
                    // URL.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/YOUR_PAGE_ID"))
                    startActivity(intent)
                    return true
                }

                if (request?.url?.toString()?.startsWith("tel:") == true) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call.
                    val intent: Intent = Intent(Intent.ACTION_DIAL, request.url)
                    startActivity(intent)

                    view!!.reload()

                    return true
                }
                request?.url?.toString()?.let { view?.loadUrl(it) }

                return true
            }

            // Each cleanup step has its own try, so a failure in stopLoading still lets clearView
            // run and the layout swap happen.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                try {
                    view.stopLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    view.clearView()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // Show the no-internet view in place of the page
                getBinding().marketingShopNoInternetLayout.visibility = View.VISIBLE
                getBinding().webViewSuite.visibility = View.GONE
            }
        }

        // The language is "bd" when getBn() is true and "en" otherwise; for example, shop ID 42
        // with getBn() false gives shop_id=42&language=en.
        getBinding().webViewSuite.loadUrl("https://marketing-shop.example/marketing/index?shop_id=${TokenHelper.getShopID(this@MarketingActivity)}&language=${if(getBn()) "bd" else "en"}", marketingMap)
    }

    /**
     * The WebView is made visible again before the reload, using the same URL and header as
     * onCreate.
     */
    fun retry() {
        getBinding().marketingShopNoInternetLayout.visibility = View.GONE
        getBinding().webViewSuite.visibility = View.VISIBLE

        val marketingMap: MutableMap<String, String> = HashMap()
        marketingMap["Authorization"] = TokenHelper.getToken(this@MarketingActivity)

        getBinding().webViewSuite.loadUrl("https://marketing-shop.example/marketing/index?shop_id=${TokenHelper.getShopID(this@MarketingActivity)}&language=${if(getBn()) "bd" else "en"}", marketingMap)

    }

    /**
     * The lint warning is suppressed because super is called only when the WebView has no history
     * left.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (!getBinding().webViewSuite.canGoBack())
            super.onBackPressed()
        else
            getBinding().webViewSuite.goBack()
    }
}
