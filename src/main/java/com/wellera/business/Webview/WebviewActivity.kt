package com.wellera.business.Webview

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.wellera.business.R
import com.wellera.business.databinding.ActivityWebviewBinding
import com.wellera.business.util.BaseActivity

/**
 * Shows the page of the "url" extra inside the app, titled by the optional "title" extra. Links
 * stay in the view. Callers that wait for a result get RESULT_OK once the page is opened.
 */
class WebviewActivity : BaseActivity() {
    lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        intent.getStringExtra("title")?.let { title = it }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(intent.getStringExtra("url") ?: "")
        setResult(RESULT_OK)
    }

    override fun onBackPressed() {
        if (binding.webview.canGoBack()) binding.webview.goBack() else super.onBackPressed()
    }
}
