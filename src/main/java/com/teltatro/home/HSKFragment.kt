/*
 * Shows a web page from the HSK tab config in a WebView, with two contact buttons that open
 * configured links outside the app. onCreateView sets up the WebView and its clients, loads the
 * configured URL and attaches the button listeners, which call openUrl. A notification view
 * appears when loading fails or the device is offline, and tapping it hides it and reloads the
 * page. When the network is available, the WebView cache is cleared if the timestamp stored in
 * AppPreferences is at least a week old or lies in the future.
 */
package com.teltatro.home

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.databinding.NotificationBinding
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class HSKFragment : Fragment() {
    /**
     * Assigned in onCreateView; the WebView client and click listeners read it later, so they must
     * not run before the view is created.
     */
    lateinit var binding: NotificationBinding
    /**
     * The body is empty, so it behaves as a default WebChromeClient.
     */
    class HskWebChromeClient : WebChromeClient() {
    }

    // Prefers the stock browser; falls back to any activity that handles the URL
    private fun openUrl(url: String?) {
        // If the fragment is not attached, getContext returns null and nothing is opened.
        val context = getContext()
        context?.let {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                // Lists every activity that can handle this VIEW intent; the loop keeps the first
                // one whose package is com.android.browser.
                val resInfoList = it.packageManager.queryIntentActivities(intent, 0)
                var activityInfo: ActivityInfo? = null
                for (resolveInfo in resInfoList) {
                    if (resolveInfo.activityInfo.applicationInfo.packageName == "com.android.browser") {
                        activityInfo = resolveInfo.activityInfo
                        break
                    }
                }
                if (activityInfo != null) {
                    // These flags open the browser in its own task or document, and NO_HISTORY
                    // keeps it off the back stack once the user leaves.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                    it.startActivity(intent)
                }else{
                    // Throwing here sends the no-browser case into the same fallback as a failed
                    // launch.
                    throw ActivityNotFoundException("com.facebook.orca can't be found.")
                }
            } catch (e: ActivityNotFoundException) {
                // The system picks the handler for this plain VIEW intent. If this launch also
                // fails, nothing is opened.
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                }
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.layout_fragment_hsk, container, false)
        val setting = binding.webView.getSettings()
        setting.setJavaScriptEnabled(true)
        // Cached resources are used even when stale, so content changes only show after the weekly
        // cache clear below.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        setting.useWideViewPort = true;// 设置此属性，可任意比例缩放。大视图模式
        setting.setAllowFileAccess(true) // 允许访问文件
        setting.loadWithOverviewMode = true // 和setUseWideViewPort(true)一起解决网页自适应问题
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        setting.setSupportZoom(false)
        binding.webView.isVerticalScrollBarEnabled = false;
        binding.webView.isHorizontalScrollBarEnabled = false;
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Links tapped inside the page load in this same WebView.
                view.loadUrl(url)
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // 网络加载失败时回调
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Any resource error can trigger this, not only a failed main page, and it shows
                // the notification.
                binding.notification.visible()
                super.onReceivedError(view, request, error)
            }
        })

        binding.webView.webChromeClient = HskWebChromeClient()
        // If there is no config, no page loads and neither contact button gets a listener.
        AppConfigUtils.getHskTabConfig()?.let { hskTabConfig ->
            hskTabConfig.url?.let { binding.webView.loadUrl(it) }
            hskTabConfig.messenger_link?.let { url ->
                binding.mesager.setOnClickListener {
                    openUrl(url)
                }
            }
            hskTabConfig.zalo_link?.let { url ->
                binding.zalo.setOnClickListener {
                    openUrl(url)
                }
            }
        }

        // When offline, the notification is shown at once and the cache is left untouched.
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            binding.notification.visible()
        } else {
            // auto refresh the web View Content
            val preference = AppPreferences.getInstanceWithContext(MainApplication.getContext())
            val lastUpdateTime = preference.getLastHSKVIUpdateTime()
            // Seconds, in the same unit as the stored timestamp.
            val timeNow = (System.currentTimeMillis() / 1000)
            // For example, last = 1000 and now = 605800 gives a difference of 604800 (7 days), so
            // the cache is cleared. A stored time at or after now, such as after a clock change,
            // also clears it.
            if (lastUpdateTime >= timeNow || timeNow - lastUpdateTime >= 7 * 24 * 3600) {
                binding.webView.clearCache(true)
                AppPreferences.getInstanceWithContext(MainApplication.getContext()).lastHSKVIUpdateTime = timeNow
            }
        }

        // If the reload fails again, onReceivedError shows the notification again.
        binding.notification.setOnClickListener {
            binding.notification.gone()
            binding.webView.reload()
        }

        return binding.root
    }

}
