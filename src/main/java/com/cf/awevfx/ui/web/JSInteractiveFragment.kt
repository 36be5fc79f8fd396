/*
 * Shows a WebView page and routes calls from page JavaScript back to native navigation and
 * reporting; the URL or inline HTML, the title and the feature bitmask all come from the fragment
 * arguments. onCreate reads the arguments, onCreateView binds the WebView and applies the feature
 * override, onActivityCreated configures settings, JavaScript interfaces and clients, and onResume
 * starts the load. The lifecycle methods, the WebViewClient callbacks and the JavaScript callback
 * all share webView, currentUrl and pageLoadReported. A render-process crash rebuilds the WebView
 * through the same setup sequence, and a pay_success event makes the fragment refresh user info
 * when it closes.
 */
package com.cf.awevfx.ui.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseFragment
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.CommonTitleBar
import com.ixlador.log.EasyLog
import com.cf.awevfx.R
import com.cf.awevfx.model.constant.JSApiName
import com.cf.awevfx.model.report.PayWebViewReportBean
import com.cf.awevfx.repository.api.JavaScriptInterface
import com.cf.awevfx.repository.eventbus.AweEventBus
import com.cf.awevfx.repository.web.WebParams
import com.cf.awevfx.ui.feedback.FeedbackActivity
import constants.ServerConstants
import coroutine.appScope
import kotlinx.coroutines.launch
import app.binding.FragmentJsInteractiveBinding
import feature.WebFeatureFlags
import app.image.GlideUtils
import app.talrevia.stats.AnalyticsUtils
import java.lang.ref.WeakReference

class JSInteractiveFragment : BaseFragment<FragmentJsInteractiveBinding>() {
    /**
     * Replaced in onCreateView and after a render-process crash, and set to null in onDestroy;
     * most methods return early or skip their work while it is null.
     */
    private var webView: WebView? = null
    /**
     * Last page URL recorded by the navigation callbacks, or restored from saved state; onResume
     * compares it with the load_url argument to avoid reloading, and crash recovery reloads it.
     */
    private var currentUrl: String? = null
    private var rootView: ViewGroup? = null
    /**
     * Shadows Fragment.getArguments and is filled in onCreate, so any code that reads it before
     * then sees null.
     */
    private var arguments: Bundle? = null
    private var webViewClient: WebViewClient? = null
    private var chromeClient: WebChromeClient? = null
    private val viewModel: WebViewModel by viewModels()
    /**
     * Holds a PayWebViewReportBean only when the arguments carry task_name; it is handed to every
     * JavaScriptInterface and adds detail to pay-page reports.
     */
    private var reportBean: Any? = null
    /**
     * Set by the pay_success event and consumed once, by either the onClickBack JavaScript call or
     * onDestroy; each clears it before refreshing user info.
     */
    private var payVipSuccess = false
    /**
     * Copied from feature bit 32 in setupWebView; it gates every show or hide of loading_layout.
     */
    private var loadingOverlayEnabled = true
    /**
     * Cleared on each onPageStarted, so the pageLoadFinish JavaScript callback reports only once
     * per page load.
     */
    private var pageLoadReported = false
    /**
     * Default bitmask; onCreateView replaces it with the web_view_feature argument when that value
     * is non-zero.
     */
    private val featureFlags = WebFeatureFlags(163)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentJsInteractiveBinding =
        FragmentJsInteractiveBinding::inflate

    /**
     * Needs webView already bound by onCreateView. Each feature bit toggles one setting, and the
     * fixed settings at the end apply regardless of the flags, including after a renderer crash.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(Build.VERSION_CODES.CUPCAKE)
    fun setupWebView() {
        if (webView == null) return
        // JavaScript
        if (featureFlags.isEnabled(1)) {
            webView?.settings?.javaScriptEnabled = true
        }
        // 标题栏
        if (featureFlags.isEnabled(128)) {
            // The result is null when there are no arguments, so the title bar is shown only when
            // is_show_title_bar is explicitly true.
            val isShowTitleBar = arguments?.getBoolean("is_show_title_bar")
            val titleBar = view?.findViewById<CommonTitleBar>(R.id.title_bar)
            if (titleBar != null) {
                titleBar.visibility = (if (isShowTitleBar == true) View.VISIBLE else View.GONE)
            }
            if (titleBar != null) {
                titleBar.setBackButton(View.OnClickListener { requireActivity().finish() })
            }
            arguments?.let {
                // getString with a default returns the default for a missing key, so the title
                // text is made visible, possibly empty, whenever the title bar exists.
                val millionTitle = it.getString("web_title", "")
                if (millionTitle != null && titleBar != null) {
                    titleBar.viewBinding.titleText.visibility = View.VISIBLE
                    titleBar.viewBinding.titleText.text = millionTitle
                }
            }
        }
        // 加载遮罩
        loadingOverlayEnabled = featureFlags.isEnabled(32)
        // 透明背景
        if (featureFlags.isEnabled(16)) {
            // The background drawable's alpha is zeroed as well, so both the colour and any
            // drawable are see-through.
            webView!!.setBackgroundColor(Color.TRANSPARENT)
            if (webView!!.background != null) {
                webView!!.background.alpha = 0
            }
        }
        // 缓存
        if (featureFlags.isEnabled(2)) {
            webView!!.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        }

        // 清除表单数据
        if (featureFlags.isEnabled(4)) {
            webView!!.clearFormData()
        }
        // 清除历史记录
        if (featureFlags.isEnabled(8)) {
            webView!!.clearHistory()
        }
        // 长按监听
        if (featureFlags.isEnabled(64)) {
            webView!!.setOnLongClickListener { true }
        }
        webView!!.settings.builtInZoomControls = false
        webView!!.settings.useWideViewPort = true
        webView!!.settings.domStorageEnabled = true
        // http subresources are blocked on https pages.
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView!!.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView!!.settings.textZoom = 100
    }

    /**
     * Steps back through the WebView history; returns false when the WebView is null or has no
     * back entry.
     */
    fun goBackIfPossible(): Boolean {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    /**
     * Guarded because the WebViewClient posts this with a 5 second delay, so it may run after the
     * activity is finishing or destroyed.
     */
    fun hideLoadingLayout() {
        if (isActivityUnavailable()) {
            return
        }
        view?.findViewById<RelativeLayout?>(R.id.loading_layout)?.visibility = View.GONE
    }

    fun isActivityUnavailable(): Boolean {
        return hostActivity.isDestroyed || hostActivity.isFinishing
    }

    /**
     * Reports only for the pay page: the load_url argument must equal
     * ServerConstants.payWebViewUrl, so inline HTML and other URLs report nothing. With a
     * PayWebViewReportBean the source, task and option are attached; otherwise only the action and
     * the error code are sent.
     */
    fun reportPayPageAction(action: Int, errCode: Int) {
        val isPay = arguments?.getString("load_url")
        if (isPay != ServerConstants.payWebViewUrl) {
            return
        }
        EasyLog.instance.debug("WebView", "reportPayPageActionIfNeed: action=$action, errCode=$errCode")
        val bean = reportBean
        if (bean is PayWebViewReportBean) {
            AnalyticsUtils.report(action, source = bean.source, task = bean.taskName, option = bean.optionName, errCode = errCode)
        } else {
            AnalyticsUtils.report(action, errCode = errCode)
        }
    }

    /**
     * Registers one JavaScriptInterface per name in JSApiName.JS_INTERFACE_NAMES; all of them
     * share one callback, which dispatches on the interface name passed into it.
     */
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterfaces() {
        if (webView == null) return
        for (str in JSApiName.JS_INTERFACE_NAMES) {
            // The WebView is passed through a WeakReference, so that reference does not keep it
            // reachable.
            val javaScriptInterface = JavaScriptInterface(
                WeakReference(
                    webView!!
                ),
                hostActivity,
                str,
                reportBean
            ) {interfaceName: String, url: String? ->
                when (interfaceName) {
                    "openWebView" -> {
                        // Opens the URL in a new JSInteractiveActivity; a null URL is ignored.
                        if (url != null) {
                            val params = WebParams(url, getString(R.string.app_name), 0, null, true, 0xFFFFFF, true)
                            JSInteractiveActivity.launch(hostActivity, params)
                        }
                    }

                    "onClickBack" -> {
                        // Refreshes user info before finishing after a successful payment;
                        // clearing the flag first keeps onDestroy from refreshing a second time.
                        if (payVipSuccess) {
                            payVipSuccess = false
                            AccountManager.getInstance().refreshUserInfo(PayVipSuccessHandler)
                        }
                        hostActivity.finish()
                    }

                    "openFeedback" -> {
                        FeedbackActivity.start(hostActivity)
                    }

                    "pageLoadFinish" -> {
                        // Hides the overlay at once, ahead of the delayed hide posted from
                        // onPageFinished.
                        if (loadingOverlayEnabled) {
                            hideLoadingLayout()
                        }
                        // Reports action 102 once per page load; onPageStarted re-arms the guard.
                        if (!pageLoadReported) {
                            pageLoadReported = true
                            reportPayPageAction(102, 0)
                        }
                    }
                }
            }
            // Registered under the same name that onDestroy later removes.
            webView!!.addJavascriptInterface(javaScriptInterface, str)
        }
    }

    fun attachChromeClient() {
        if (webView == null) return
        // Created once and reused, including for a WebView rebuilt after a renderer crash.
        if (chromeClient == null) {
            chromeClient = WebChromeClientImpl()
        }
        webView!!.webChromeClient = chromeClient
    }

    fun attachWebViewClient() {
        if (webView == null) return
        if (webViewClient == null) {
            webViewClient = object : WebViewClient() {
                // Consuming the back key here means the WebView does not handle it itself.
                override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                    // 拦截返回键
                    if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                        return true
                    }
                    // 也可以放行事件
                    return super.shouldOverrideKeyEvent(view, event)
                }


                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // http and https links load inside this same WebView and are recorded as
                    // currentUrl; other schemes fall back to the default handling.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        currentUrl = url
                    }
                    return if (!TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith(
                            "http://"
                        ))
                    ) {
                        view.loadUrl(url)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }

                /**
                 * 接收网页加载时的网络请求错误
                 */
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    EasyLog.instance.error(
                        "WebView", "onReceivedError: errorCode=$errorCode"
                                + ", description=" + description
                                + ", failingUrl=" + failingUrl, null
                    )
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Reports action 103 with the WebView error code; reportPayPageAction drops it
                    // unless this is the pay page.
                    reportPayPageAction(103, errorCode)
                }

                override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                    super.onPageStarted(view, url, bitmap)
                    if (!url.contains("file://")) {
                        currentUrl = url
                    }
                    // Each new page start re-arms the one-time pageLoadFinish report and reports
                    // action 101.
                    pageLoadReported = false
                    reportPayPageAction(101, 0)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Lifts the image block that onResume sets before loading, so images are
                    // fetched only after the page has finished.
                    if (webView != null) {
                        // 加载完成后，加载图片
                        webView!!.settings.blockNetworkImage = false
                    }
                    // The overlay is hidden 5 seconds after the page finishes, so it goes away
                    // even when the page never calls pageLoadFinish.
                    if (loadingOverlayEnabled) {
                        ThreadUtils.postDelayed(5000) {
                            hideLoadingLayout()
                        }
                    }
                }

                override fun onReceivedSslError(
                    view: WebView, handler: SslErrorHandler,
                    error: SslError
                ) {
                    EasyLog.instance.error("WebView", "onReceivedSslError error=$error", null)
                    // Hides the overlay after 5 seconds, as onPageFinished does.
                    if (loadingOverlayEnabled) {
                        ThreadUtils.postDelayed(5000) {
                            hideLoadingLayout()
                        }
                    }
                    // A primaryError of -1 is reported as 0 and other values pass through; for
                    // example, SslError.SSL_UNTRUSTED (3) is reported as 3.
                    var errorCode = error.primaryError
                    if (errorCode == -1) errorCode = 0
                    reportPayPageAction(103, errorCode)
                }

                override fun onRenderProcessGone(
                    view: WebView,
                    detail: RenderProcessGoneDetail,
                ): Boolean {
                    // Swaps the dead WebView for a new one at the same child index with the same
                    // id and layout params. The new one then goes through the same four setup
                    // calls as onActivityCreated and loads currentUrl.
                    val parent = view.parent as? ViewGroup
                    // The index is -1 only when there is no parent, and in that case the new
                    // WebView is not attached.
                    val index = parent?.indexOfChild(view) ?: -1
                    val params = view.layoutParams
                    parent?.removeView(view)
                    // Any exception from destroying the dead WebView is swallowed, so recovery
                    // carries on.
                    runCatching { view.destroy() }
                    val newWebView = WebView(view.context)
                    newWebView.id = view.id
                    if (parent != null) parent.addView(newWebView, index, params)
                    webView = newWebView
                    setupWebView()
                    addJavascriptInterfaces()
                    attachWebViewClient()
                    attachChromeClient()
                    // An empty string is loaded when no URL has been recorded.
                    webView!!.loadUrl(currentUrl ?: "")
                    // Returning true tells the system the crash was handled, so the app process is
                    // not killed.
                    return true
                }
            }
        }
        webView!!.webViewClient = webViewClient!!
    }

	override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the URL saved from webView.url, so onResume loads that page instead of the
        // load_url argument.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("current_url")
        }
        // setupWebView must run before the overlay check below because it sets
        // loadingOverlayEnabled.
        setupWebView()
        addJavascriptInterfaces()
        attachWebViewClient()
        attachChromeClient()
        if (loadingOverlayEnabled) {
            if (!isActivityUnavailable() && rootView != null) {
                view?.findViewById<RelativeLayout?>(R.id.loading_layout)
                    ?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        // Cached here; onCreateView and onResume read it with !!, so the fragment must be created
        // with arguments.
        arguments = getArguments()
        // A report bean exists only when task_name is present; option_name defaults to empty and
        // source to 0.
        arguments?.getString("task_name")?.let {
            reportBean = PayWebViewReportBean(it, arguments!!.getString("option_name", ""), arguments!!.getInt("source"))
        }
        appScope().launch {
        }
		// Only raises a flag; the user info refresh happens later, in onClickBack or onDestroy.
		AweEventBus.observe(this, "pay_success") {payVipSuccess = true}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		val rootView = inflater.inflate(R.layout.fragment_js_interactive, container, false)
		// Any WebView left from an earlier view is destroyed before the new one is bound.
		webView?.destroy()
		webView = rootView.findViewById(R.id.webView)
		// A missing or zero web_view_feature keeps the default bitmask.
		val feature = arguments!!.getInt("web_view_feature")
		if (feature != 0) {
			featureFlags.value = feature
		}
		this.rootView = rootView as ViewGroup
		GlideUtils.loadWithVersionSignature(R.drawable.icon_connect_progress, rootView.findViewById<ImageView>(R.id.web_loading_content)!!)
		return rootView
    }

    override fun onDestroy() {
        appScope().launch {
        }
		if (loadingOverlayEnabled) {
            hideLoadingLayout()
        }
        // Removes every interface name, detaches and destroys the WebView and clears the
        // reference, so later callbacks that check webView for null do nothing.
        webView?.let {
			JSApiName.JS_INTERFACE_NAMES.forEach { name -> it.removeJavascriptInterface(name) }
			it.setDownloadListener(null)
			val viewGroup = it.parent as ViewGroup
			viewGroup.removeView(it)
			runCatching {it.destroy()}
            webView = null
        }
        // Refreshes after a payment that onClickBack did not already handle.
        if (payVipSuccess) {
            payVipSuccess = false
            AccountManager.getInstance().refreshUserInfo(PayVipSuccessHandler)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
		super.onDestroyView()
	    rootView?.also {
		    if (it.parent is ViewGroup) {
			    (it.parent as ViewGroup).removeView(it)
		    }
	    }
    }

    override fun onPause() {
		if (webView == null) return
		super.onPause()
        webView?.onPause()
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onResume() {
        webView!!.onResume()
        super.onResume()
        // Inline HTML from load_data takes priority and is loaded again on every resume; the URL
        // logic below is then skipped.
        val loadData = arguments!!.getString("load_data")
        if (!TextUtils.isEmpty(loadData)) {
            if (webView != null) {
                // 页面加载完成前先不加载图片
                webView!!.settings.blockNetworkImage = true
                webView!!.loadData(loadData ?: "", "text/html", "utf-8")
            }
            return
        }
        // currentUrl, whether restored or last navigated, is preferred over the load_url argument.
        var url: String? = currentUrl
        if (url == null) {
            url = arguments!!.getString("load_url")
        }
        // Returns without loading when there is no URL at all, or when the URL is the recorded one
        // and the WebView already shows a page, as on a plain resume after onPause.
        if (url == currentUrl && (url == null || webView?.url != null)) {
            return
        }
        val url2: String = url!!
        if (webView != null && !TextUtils.isEmpty(url2)) {
            currentUrl = url2
            // 页面加载完成前先不加载图片
            webView!!.settings.blockNetworkImage = true
            val sameUrl = webView!!.url != null &&
                    (currentUrl == webView!!.url || webView!!.url == "$currentUrl#/")
            if (sameUrl) {
                webView!!.reload()
            } else {
                webView!!.loadUrl(url2)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the URL the WebView currently shows; onActivityCreated restores it into
        // currentUrl.
        outState.putString("current_url", webView!!.url)
    }

    companion object {
        const val defaultCode = 0
    }
}
