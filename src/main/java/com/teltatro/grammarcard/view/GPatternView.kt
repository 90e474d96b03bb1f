/*
 * Shows a grammar pattern's formula as an HTML page in a WebView, with a styled text view as
 * fallback, plus an optional explanation line. setPattern drives everything: it sets text
 * direction, builds the page by joining htmlHead, color, p2 or p2dark, the formula and htmlTail,
 * and always fills the fallback text. It then gets a WebView from getWebView and hands the page to
 * loadContent. The webViewFailed flag is shared by these steps: once WebView creation, setup or
 * loading throws, every later call skips the WebView and shows the fallback. Page and console
 * errors also switch to the fallback, but they leave the flag unset.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.course2.GrammarCard
import com.teltatro.R
import com.teltatro.databinding.WebViewContainerBinding
import com.teltatro.utils.LanguageSettings
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.gone
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.toHtmlSpan
import com.zalsalix.ext.visible

class GPatternView : FrameLayout {

    /**
     * Null until getWebView first builds a WebView; after that the same instance is reused.
     */
    private var webView: WebView? = null
    /**
     * Set only when creating, configuring or loading the WebView throws, and never cleared in this
     * class, so the view stays on the fallback text from then on.
     */
    private var webViewFailed = false
    /**
     * Ends in the middle of the body rule, right after "color:", so setPattern must append color
     * directly after it for the CSS to be valid.
     */
    private val htmlHead = "<!DOCTYPE html>\n" +
            "<html lang=\"zh\">\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <style>\n" +
            "    * {\n" +
            "    margin: 0;\n" +
            "    padding: 0;\n" +
            "    box-sizing: border-box;\n" +
            "    font-weight: 600;\n" +
            "    font-size: 18px;\n" +
            "\n" +
            "}\n" +
            "\n" +
            "        body {\n" +
            "        line-height: 1.8;\n" +
            "            color:"
    /**
     * Carries its own trailing semicolon to close the declaration opened by htmlHead; as a
     * property initializer it is computed once, when the view is constructed.
     */
    val color = darkModeValue("#222222;", "#ffffff;")
    /**
     * Finishes the body rule, sizes ruby annotations, colours ruby elements with class hl, then
     * closes the head and opens the body the formula goes into.
     */
    val p2 = "font-family: system-ui, sans-serif;\n" +
            "            width: 100%;\n" +
            "            max-width: 100%;\n" +
            "            padding-left: 6px;\n" +
            "            padding-right: 6px;\n" +
            "            overflow-x: hidden;\n" +
            "        }\n" +
            "        rt {\n" +
            "        font-size: 16px;\n" +
            "        }\n" +
            "        ruby.hl {\n" +
            "            color: #9659E4\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>"
    /**
     * Same as p2 except for the ruby.hl colour.
     */
    val p2dark = "font-family: system-ui, sans-serif;\n" +
            "            width: 100%;\n" +
            "            max-width: 100%;\n" +
            "            padding-left: 6px;\n" +
            "            padding-right: 6px;\n" +
            "            overflow-x: hidden;\n" +
            "        }\n" +
            "        rt {\n" +
            "        font-size: 16px;\n" +
            "        }\n" +
            "        ruby.hl {\n" +
            "            color: #BE89FF\n" +
            "        }\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>"
    /**
     * Appended after the formula to close body and html.
     */
    private val htmlTail =

            "</body>\n" +
            "</html>"

    

    /**
     * Formula reduced to plain text plus hl markers for the fallback view; replaced on every
     * setPattern.
     */
    private var convertedText: String = ""

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding= DataBindingUtil.inflate<WebViewContainerBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_g_struct_view, this, true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
    }

    /**
     * Reads LanguageSettings on every call, so a language change is picked up by the next
     * setPattern; the WebView only gets the direction if it already exists, since getWebView sets
     * it when it creates one.
     */
    private fun applyTextDirection() {
        val isRtl = LanguageSettings.isRTL()
        val layoutDir = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val textDir = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR

        layoutDirection = layoutDir
        binding.webViewContainer.layoutDirection = layoutDir
        binding.webViewBackup.apply {
            textDirection = textDir
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
        binding.explainText.apply {
            textDirection = textDir
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
        webView?.layoutDirection = layoutDir
    }

    /**
     * Builds a javascript: URL that, passed to loadUrl, changes the already loaded page; for isRtl
     * true it sets dir and direction to rtl and text-align to right, and it repeats the body width
     * and padding from the CSS.
     */
    private fun buildDirectionScript(isRtl: Boolean): String {
        val dir = if (isRtl) "rtl" else "ltr"
        val align = if (isRtl) "right" else "left"
        return """
            javascript:(function() {
                var html = document.documentElement;
                var body = document.body;
                if (html) {
                    html.setAttribute('dir', '$dir');
                    html.style.direction = '$dir';
                    html.style.overflowX = 'hidden';
                }
                if (body) {
                    body.setAttribute('dir', '$dir');
                    body.style.direction = '$dir';
                    body.style.textAlign = '$align';
                    body.style.unicodeBidi = 'plaintext';
                    body.style.boxSizing = 'border-box';
                    body.style.width = '100%';
                    body.style.maxWidth = '100%';
                    body.style.paddingLeft = '6px';
                    body.style.paddingRight = '6px';
                    body.style.overflowX = 'hidden';
                }
            })();
        """.trimIndent()
    }

    /**
     * Returns null if an earlier failure set webViewFailed. Otherwise it returns the cached
     * WebView, or builds one, adds it to the container and caches it, so the container never holds
     * two. Any Throwable from construction sets the flag, shows the fallback and yields null.
     */
    private fun getWebView(): WebView? {
        if (webViewFailed) {
            return null
        }
        if (webView != null) {
            return webView
        }
        return try {
            WebView(context).also {
                // Height wraps content, so the card grows with the rendered formula.
                it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                it.layoutDirection = if (LanguageSettings.isRTL()) {
                    View.LAYOUT_DIRECTION_RTL
                } else {
                    View.LAYOUT_DIRECTION_LTR
                }
                binding.webViewContainer.addView(it)
                webView = it
            }
        } catch (e: Throwable) {
            webViewFailed = true
            showBackupText()
            null
        }
    }

    /**
     * Hides the WebView only if one exists; the fallback view is always made visible.
     */
    private fun showBackupText() {
        webView?.gone()
        binding.webViewBackup.visible()
    }

    private fun showWebView() {
        webView?.visible()
        binding.webViewBackup.gone()
    }

    /**
     * Sets the settings and both clients again on each call, then loads the page. A throw while
     * configuring stops before loading; a throw while loading happens after showWebView. In both
     * cases webViewFailed is set and the fallback is shown.
     */
    private fun loadContent(webView: WebView, htmlText: String) {
        if (webViewFailed) {
            showBackupText()
            return
        }
        try {
            webView.settings.javaScriptEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.builtInZoomControls = false
            webView.settings.setSupportZoom(false)
            webView.settings.allowFileAccess = true
            webView.settings.displayZoomControls = false
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            // Returning true consumes long presses, so the WebView's own long-press handling does
            // not run.
            webView.setOnLongClickListener { true }
            // Transparent so the container's background shows through the page.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.domStorageEnabled = true
            webView.webChromeClient = object : WebChromeClient() {
                // Any ERROR-level console message switches to the fallback without setting
                // webViewFailed, so the next setPattern tries the WebView again.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        showBackupText()
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    return super.onJsAlert(view, url, message, result)
                }
            }
            webView.webViewClient = object : WebViewClient() {
                // Runs the direction script after every finished load, so the page's dir and
                // alignment follow the current language setting.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    webView.loadUrl(buildDirectionScript(LanguageSettings.isRTL()))
                }

                // Loads every navigation in this same WebView and reports it as handled.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    view.loadUrl(url)
                    return true
                }

                // Older callback signature, kept alongside the request-based overload below; both
                // switch to the fallback without setting webViewFailed.
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    showBackupText()
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    showBackupText()
                }
            }
        } catch (e: Throwable) {
            webViewFailed = true
            showBackupText()
            return
        }

        try {
            // Shown before loading starts; a later page or console error hides it again.
            showWebView()
            // The HTML string is loaded directly with no base URL and no history URL, decoded as
            // UTF-8.
            webView.loadDataWithBaseURL(
                null,
                htmlText,
                "text/html; charset=utf-8",
                "utf-8",
                null
            )
        } catch (e: Throwable) {
            webViewFailed = true
            showBackupText()
        }
    }
 

    /**
     * Fallback text is prepared before any WebView is touched, so it is ready whichever path runs.
     */
    fun setPattern(pattern: GrammarCard.PatternContent) {
        applyTextDirection()
        // The formula goes in as raw HTML. For example, in light mode the body rule becomes
        // "color:#222222;font-family: ..." because color fills the gap at the end of htmlHead.
        val htmlContext = htmlHead + color + darkModeValue(p2, p2dark) + pattern.formula +  htmlTail
        // Strip every tag except <rt>, which is turned into <hl> for the fallback text
        convertedText = pattern.formula
            .replace(Regex("<(?!\\/?rt\\b)[^>]+>"),"")
            .replace("<rt>","<hl>")
            .replace("</rt>","</hl>")
        // For a formula like <ruby>A<rt>b</rt></ruby>, convertedText becomes A<hl>b</hl>; an rt
        // tag with attributes survives the regex but is not renamed, because only the exact <rt>
        // and </rt> are replaced.
        binding.webViewBackup.text =
            convertedText.toHtmlSpan(context.requireHighlightColor(R.color.rose))
        // Null when the WebView failed now or on an earlier call; either way only the fallback is
        // shown.
        val activeWebView = getWebView()
        if (activeWebView == null) {
            showBackupText()
        } else {
            loadContent(activeWebView, htmlContext)
        }

        // A null explanation hides the view with gone. Otherwise changVisible gets whether the
        // text is non-empty. The text is assigned in both cases, and it is null when there is no
        // explanation.
        binding.explainText.let {
            pattern.explanation?.let { it1 ->
                it.changVisible(
                    it1.isNotEmpty()
                )
            } ?: it.gone()
            it.text =pattern.explanation?.highlight( context.requireHighlightColor(R.color.rose))
        }

    }

}
