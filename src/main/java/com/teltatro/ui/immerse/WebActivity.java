/*
 * Shows a web page, whose address comes from an intent extra, in a WebView under a white header
 * bar that takes the page's title. initData reads the address, and setupListeners binds the views
 * and configures the WebView. The load itself is posted to a later main-thread turn. Back key
 * presses walk the WebView history before leaving the screen. onPause, onResume and onDestroy pass
 * lifecycle events to the WebView and tear it down.
 */
package com.teltatro.ui.immerse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltatro.R;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.Logger;

public class WebActivity extends BaseActivity {
    private ImmerseHeaderBar headerBar;
    private WebView webView;
    private String url;
    private WebSettings webSettings;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null if the extra is absent; it is only read when the posted load runs.
        url = getIntent().getStringExtra("extra_immerse_banner_link");
        Logger.debug("url=" + url);
    }

    @Override
    protected void setupListeners() {
        // Binds webView and headerBar first, since configureWebView dereferences webView.
        invokePermissionCallback();
        configureWebView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Replaces the page with an empty document and clears history. The WebView is then
            // detached from its parent before destroy(), as the platform expects it out of the
            // view tree first.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has pages to return to; otherwise the activity
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();  //执行页面返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void invokePermissionCallback() {
        webView = (WebView) findViewById(R.id.webView1);
        headerBar = (ImmerseHeaderBar) findViewById(R.id.header_bar);
        headerBar.hideContainer2();
        headerBar.hideContainer3();
        headerBar.hideContainer4();
        // White header with the close icon tinted by immerse_icon_filled_color.
        headerBar.setBackgroundColor(Color.parseColor("#ffffff"));
        headerBar.showBackButton(R.drawable.btn_close_default, null,
                R.color.immerse_icon_filled_color);
    }

    private void configureWebView() {
        webSettings = webView.getSettings();

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Wide viewport together with overview mode opens pages zoomed out to fit the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);

        // setMixedContentMode exists from API 21. Compatibility mode lets a secure page load some
        // insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {}

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page title received is copied into the header in the unlocked text color.
                headerBar.setTitle(title);
                headerBar.setTitleColor(ContextCompat.getColor(WebActivity.this,
                        R.color.immerse_text_color_unlocked));
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {}

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // The load is posted rather than run here, so it happens on a later main-thread turn and
        // uses the url field as it stands then.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume below resumes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
