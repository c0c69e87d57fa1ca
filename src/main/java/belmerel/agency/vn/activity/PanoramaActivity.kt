/*
 * Shows a web page full screen in a JavaScript-enabled WebView, loading the URL that startActivity
 * passes under the "key" extra. A waiting dialog covers the load and is dismissed one second after
 * the page finishes, or when the screen pauses.
 */
package belmerel.agency.vn.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.R
import belmerel.agency.vn.support.DialogUtil

class PanoramaActivity : BaseActivity() {
    companion object {
        /**
         * The extra name must match the "key" read in onCreate, and a null url is stored as is.
         */
        fun startActivity(activity: BaseActivity, link: String?) {
            val intent = Intent(activity, PanoramaActivity::class.java)
            intent.putExtra("key", link)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panorama)
        findViewById<RelativeLayout>(R.id.btnClose).setOnClickListener { finish() }
        val url = intent.getStringExtra("key")

        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebClientCustom()
        webView.settings.defaultTextEncodingName = "utf-8"
        // These two settings let pages opened from file URLs read other files and content from any
        // origin.
        webView.settings.allowFileAccessFromFileURLs = true
        webView.settings.allowUniversalAccessFromFileURLs = true
        webView.loadUrl(url)
        DialogUtil.ShowWaiting(this)
    }

    override fun onPause() {
        super.onPause()
        DialogUtil.dismiss()
        // Any pause ends the activity, so coming back to the app lands on the previous screen
        // rather than this page.
        finish()
    }

    class WebClientCustom : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Handler() binds to the calling thread's looper, which here is the main thread, so
            // the one-second delay lets the page settle before the dialog closes.
            Handler().postDelayed({ DialogUtil.dismiss() }, 1000)
        }
    }
}
