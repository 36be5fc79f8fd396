/*
 * Shows a web page in a WebView. Callers open it through start, which puts the URL and title into
 * the intent extras, and onCreate reads them back to set up the navigation bar and load the page.
 * BrowserWebViewClient then keeps links inside the same WebView and hides this activity's progress
 * bar once a page finishes.
 */
package com.cf.awevfx.ui.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.ixlador.framework.base.BaseActivity
import app.binding.ActivityBrowserBinding
import com.cf.awevfx.widget.NavigationLayout

class BrowserActivity : BaseActivity<ActivityBrowserBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityBrowserBinding = {
        ActivityBrowserBinding.inflate(it)
    }

    private val viewModel by viewModels<BrowserViewModel>()

    companion object {

        // The extra keys "title" and "url" must match the keys that onCreate reads.
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.apply {
            viewBinding.apply {
                val title = getStringExtra("title")
                val url = getStringExtra("url")
                // With no title extra, the navigation layout is left as is: no back button or
                // title is set.
                title?.let {
                    navigationLayout.setParameter(NavigationLayout.Builder().apply {
                        this.showBack = true
                        this.showTitle = true
                        this.gravity = Gravity.CENTER
                        this.setTitle(title)
                    })
                }
                // A missing url extra loads an empty string instead of passing null.
                this.webView.loadUrl(url ?: "")
                this.webView.webViewClient = BrowserWebViewClient(this@BrowserActivity)
            }
        }
    }

}
