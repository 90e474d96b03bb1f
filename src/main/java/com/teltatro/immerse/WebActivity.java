/*
 * Shows a web page in a WebView whose URL comes from the intent extra "extra_immerse_banner_link",
 * under a header bar whose title follows the page title. onCreate sets the layout, builds the
 * header and the WebView, and then reads the URL. The load is posted to the view so it runs after
 * that read. The back key walks the page history before leaving, and the WebView is paused,
 * resumed and destroyed along with the activity.
 */
package com.teltatro.immerse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;

public class WebActivity extends MainActivity {

    private WebView webView;
    private WebSettings webSettings;
    private ImmerseHeaderBar headerBar;

    private String url;

    private void initHeaderBar() {
        // The WebView is also looked up here, so initWebView must run after this method.
        webView = findViewById(R.id.webView1);
        headerBar = findViewById(R.id.header_bar);
        headerBar.hideRightText();
        headerBar.hideActionLayout();
        headerBar.hideDivider();
        headerBar.setBackgroundColor(Color.parseColor("#ffffff"));
        headerBar.setBackButton(R.drawable.ic_close, null, R.color.colorHoloBlack);
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // JavaScript and DOM storage are turned on, and wide viewport with overview mode fits
        // pages to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists only from Lollipop on, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
            }

            // Each title the page reports becomes the header title and is recoloured every time.
            public void onReceivedTitle(WebView view, String title) {
                headerBar.setTitle(title);
                headerBar.setTitleColor(ContextCompat.getColor(WebActivity.this, R.color.immerse_text_color_unlocked));
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });

        // The load is posted rather than run here because url is still null at this point:
        // initData runs after initViews in onCreate, and the posted runnable runs only after
        // onCreate returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    protected void setupLayout() {
        setContentView(R.layout.activity_web);
    }

    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("extra_immerse_banner_link");
    }

    protected void initViews() {
        initHeaderBar();
        initWebView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is stopped, cleared and destroyed,
        // then set to null so this guard skips a second pass.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent keyEvent) {
        // Back first moves through the page history; only when no history is left does the key go
        // to the activity.
        if (keyCoder == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCoder, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity pause on to the WebView; onResume below does the same when the
        // activity resumes.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
