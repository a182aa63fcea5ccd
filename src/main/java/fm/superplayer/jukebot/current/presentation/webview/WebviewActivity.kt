/*
 * Activity that shows a web page in a WebView, with the URL and title read from intent extras
 * written by start. onCreate inflates the layout, titles the toolbar, enables JavaScript and
 * attaches a client that shows the progress bar while a page loads and hides it when loading
 * finishes or the main frame fails. Downloads are intercepted: PDFs are reloaded through the
 * Google Docs viewer in the same WebView, and other types only show a toast. Back steps through
 * the WebView's history before leaving the activity.
 */
package fm.superplayer.jukebot.current.presentation.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseActivity
import fm.superplayer.jukebot.current.utils.extensions.setToolbar

class WebviewActivity: BaseActivity() {

    /**
     * Lazy lookups, so they must not be touched before setContentView in onCreate.
     */
    private val toolBar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbarWebView) }
    private val webview: WebView by lazy { findViewById<WebView>(R.id.webview) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        toolBar.title = extractTitle()
        setToolbar(toolBar)

        val webSettings: WebSettings = webview.getSettings()
        webSettings.javaScriptEnabled = true

        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            // This callback also fires for failed subresources; only main-frame failures hide the
            // progress bar and show the toast.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    hideLoading()
                    showGenericErrorMessage()
                }
            }
        }

        // PDFs cannot be shown inline, so they are opened through an online viewer
        webview.setDownloadListener(DownloadListener { downloadUrl, _, _, mimetype, _ ->
            if (mimetype.equals("application/pdf", true)) {
                // Uri.encode escapes the download URL so its own query characters, such as "&"
                // becoming "%26", stay inside the viewer's url parameter.
                webview.loadUrl("https://docs.google.com/viewer?url=${Uri.encode(downloadUrl)}")
            } else {
                Toast.makeText(this@WebviewActivity, R.string.download_error, Toast.LENGTH_SHORT).show()
            }
        })

        // The client and download listener are attached before the first load, so the first page's
        // events reach them.
        webview.loadUrl(extractUrl())
    }

    private fun hideLoading() {
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        // INVISIBLE hides the bar but keeps its layout space.
        progress.visibility = View.INVISIBLE
    }

    private fun showLoading() {
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        progress.visibility = View.VISIBLE
    }

    /**
     * Each back press goes one page back in history; only when none is left does the default
     * handling run.
     */
    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The key must match the one written in start.
     */
    private fun extractUrl(): String {
        return intent.getStringExtra("url")
    }

    private fun extractTitle(): String {
        return intent.getStringExtra("title")
    }

    fun showGenericErrorMessage() {
        // Load failures reuse the download_error text.
        Toast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show()
    }

    companion object {

        /**
         * The one shown entry point that supplies both extras the activity reads.
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

    }
}
