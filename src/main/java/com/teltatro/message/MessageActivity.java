/*
 * Shows one message in a WebView, with its title, creation date and an optional reply button. The
 * message arrives as an intent extra built by start() and is re-parsed in onCreate; if no message
 * comes out, the activity finishes before any layout is set. Links tapped in the page are handed
 * to other apps, and the WebView itself never navigates. Full-screen content from the page is
 * added on top of the decor view. customView and customViewCallback are shared by the chrome
 * client and handleBackNavigation, so Back closes that full-screen view before leaving the screen.
 */
package com.teltatro.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Message2;
import com.teltatro.profile.activity.FeedBackActivity;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;

public class MessageActivity extends MainActivity implements BackNavigationHandler {
    WebView webView;
    /**
     * Non-null only while a full-screen view from the page is attached to the decor view; it is
     * set and cleared by the chrome client and checked on Back.
     */
    private View customView;
    /**
     * Callback WebView passed with the current full-screen view; it is told when that view is
     * hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private Message2 message;
    @BindView(R.id.btn_feedback_reply)
    View mReplyBtn;

    private WebChromeClient chromeClient;
    private static final String KEY_MESSAGE = "key_message";

    /**
     * Wraps the message body in a full HTML page: a viewport meta fixed to the device width,
     * images capped at the page width, a white body, and bottom padding of 40dp converted to
     * pixels.
     */
    private String buildHtml(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body bgcolor=\"#ffffff\" style=\"padding-bottom:"
                + ScreenUtils.dpToPx(40.0F) + "px\">");
        stringBuilder.append("<div margin-bottom=300px>");
        stringBuilder.append(content);
        stringBuilder.append("</div></body></html>");
        return stringBuilder.toString();
    }

    /**
     * The message travels as a serializable extra under KEY_MESSAGE, which onCreate reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, Message2 message) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    public void handleBackNavigation() {
        // While a full-screen view is showing, Back only hides it; the activity stays open.
        if (customView != null) {
            chromeClient.onHideCustomView();
            return;
        }
        super.handleBackNavigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        this.message = (Message2) getIntent().getSerializableExtra(KEY_MESSAGE);
        // A missing extra makes the parse call throw, which is caught, so message stays null and
        // the check below finishes the activity; if parsing throws on a real message, the unparsed
        // message is kept.
        try {
            this.message = this.message.paresMessageJsonToMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.message == null) {
            finish();
            return;
        }
        // The layout is set only after the null check, so a finished activity inflates nothing.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        webView = (WebView) findViewById(R.id.wv_information_content);
        String title = "";
        // A null or empty title becomes an empty string for both the title view and the header
        // bar.
        if (TextUtils.isEmpty(this.message.title)) {
            title = "";
        } else {
            title = this.message.title;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message_subtitle)).setText(this.message.getCreatedData(getString(R.string.message_feedback_dataformat)));
        HeaderBar headerBar = (HeaderBar) findViewById(R.id.headerbar);
        headerBar.hideRightButtons();
        headerBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        headerBar.setTitle(title);
        // The reply button is hidden when type is 3 or group_id is empty; INVISIBLE keeps its
        // space in the layout.
        if (this.message.type == 3 || TextUtils.isEmpty(this.message.group_id)) {
            mReplyBtn.setVisibility(View.INVISIBLE);
        } else {
            mReplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reply reuses the same extra key and adds is_reply=true so the feedback
                    // screen gets this message as the one being answered.
                    Intent intent = new Intent(MessageActivity.this, FeedBackActivity.class);
                    intent.putExtra(KEY_MESSAGE, MessageActivity.this.message);
                    intent.putExtra("is_reply", true);
                    startActivity(intent);
                }
            });
        }

        // 设置web view
        WebSettings settings = webView.getSettings();
        // JavaScript is on and file access is off; wide viewport with overview mode lays the page
        // out to the screen width, and zoom is disabled.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with the "mailto" scheme goes to a send-to intent.
                if ("mailto".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent to be matched only by
                    // its action, data and the BROWSABLE category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // 全屏播放
        chromeClient = new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Removes the full-screen view from the decor view, clears the shared field that
                // Back checks, then tells WebView through its callback that the view is gone.
                FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                decor.removeView(customView);
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                customViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show request while one view is up hides the current one instead of
                // stacking another view on the decor view.
                if (customView != null) {
                    onHideCustomView();
                } else {
                    customView = view;
                    customViewCallback = callback;
                    FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                    // The view covers the whole decor view.
                    decor.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // Black fills any part of the screen that the full-screen content does not
                    // cover.
                    customView.setBackgroundColor(Color.BLACK);
                }
            }
        };

        webView.setWebChromeClient(chromeClient);

        // With a null base URL, the wrapped HTML loads as UTF-8 text with no origin for relative
        // links.
        webView.loadDataWithBaseURL(null,
                buildHtml(this.message.html),
                "text/html; charset=utf-8",
                "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Nulling the field after destroy() lets the guard skip a second destroy.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
