/*
 * Runs a JavaScript string in a WebView through evaluateJavascript, with an optional result
 * callback; a null WebView makes both methods do nothing.
 */
package com.teltatro.utils.common;

import android.webkit.ValueCallback;
import android.webkit.WebView;

@SuppressWarnings("unused")
public class WebViewHelper {
    public static void runJavascript(WebView webView, String javaScriptString) {
        runJavascriptWithCallback(webView, javaScriptString, null);
    }

    public static void runJavascriptWithCallback(
            WebView webView, String javaScriptString, ValueCallback<String> callback)
    {
        if (webView != null) {
            webView.evaluateJavascript(javaScriptString, callback);
        }
    }
}
