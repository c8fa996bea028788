/*
 * Displays one web page under a title bar: onCreate fills the title from the starting intent,
 * keeps navigation inside the WebView, loads the address if one was given and wires the back icon
 * to close the screen.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.ui.settings

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R
import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.databinding.ActivityWebviewBinding

/**
 * Shows the page under the "url" extra, titled with the "name" extra.
 */
class WebViewActivity : AppCompatActivity() {
    /**
     * The first read of binding, in onCreate, is what inflates and sets the layout, so that read
     * has to come after super.onCreate.
     */
    private val binding: ActivityWebviewBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_webview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleTV.text = intent.getStringExtra("name")
        // Links opened from the page stay in this view instead of going to a browser
        binding.webView.setWebViewClient(WebViewClient())
        // Without a url extra nothing loads and the page area stays empty.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        binding.backIV.setOnClickListener {
            finish()
        }
    }
}
