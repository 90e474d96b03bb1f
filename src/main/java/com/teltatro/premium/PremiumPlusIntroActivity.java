/*
 * Shows the premium-plus introduction as a web page. onCreate binds the views, wires the close, go
 * and loading-overlay clicks, and then loads the page. Without a network it shows an error toast
 * and closes; otherwise it adds a full-size WebView to the content layout and loads a URL built by
 * ImmerseUtils. The go button opens the premium flow and closes this screen, and any error while
 * setting up the page triggers that same button.
 */
package com.teltatro.premium;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.widgets.HCProgressBar;

public class PremiumPlusIntroActivity extends MainActivity {


    @BindView(R.id.content_layout)
    RelativeLayout mContentLayout;
    @BindView(R.id.scrollview_content_container)
    LinearLayout mScrollviewContentContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.go_btn)
    TextView mGoBtn;
    @BindView(R.id.iv_close)
    FrameLayout mIvClose;
    @BindView(R.id.btn_blur)
    View mBtnBlur;
    @BindView(R.id.loading)
    HCProgressBar mLoading;

    private String pageTitle;
    private String pageUrl;


    private void setupListeners() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the back dispatcher, so any registered back callbacks run before
                // the default behavior of finishing the activity.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the source tag "immerse" with true, unlike the plain intro screen, which
                // passes false.
                PremiumNavigator.openPremiumFrom("immerse",true);
                finish();
            }
        });

        // Consume clicks on the loading overlay.
        mLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    /**
     * Runs from onCreate after the listeners are set, because the failure path below clicks the go
     * button.
     */
    private void loadIntroPage() {
        try{
            if (!HttpRequest.isNetworkAvailable(this)) {
                ToastHelper.createResToast(this, R.string.err_net, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Created in code and added to the content layout at full size, on top of its existing
            // children.
            WebView webView = new WebView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            mContentLayout.addView(webView);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadWithOverviewMode(true);
            // Serves a cached copy when one exists, even if expired, and goes to the network only
            // otherwise.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            webSettings.setSupportZoom(false);

            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(ImmerseUtils.getImmerseIntroBaseUrl() + ImmerseUtils.getImmerseIntroHtmlFileName());
        } catch (Throwable t) {
            // Any failure, including a WebView that cannot be created, skips the intro and goes
            // straight to the premium flow, which also finishes this activity.
            mGoBtn.performClick();
        }

    }

    /**
     * Single entry point for loading; it only delegates.
     */
    private void loadContent() {
        loadIntroPage();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immerse_intro_plus);
        // Binding must come before setupListeners and loadContent, which use the bound views.
        ButterKnife.bind(this);

        setupListeners();
        loadContent();
    }


}
