/*
 * Shows one notification message. The message passed in the launch intent is parsed again, and its
 * title and date fill the text views and the header. Its HTML body is wrapped in a small page and
 * rendered in a WebView. Link taps leave the web view for other apps, and full-screen custom views
 * that the page requests are laid over the window's decor view, with a back press closing them
 * before the activity. Lifecycle calls are forwarded to the WebView, which is destroyed in
 * onDestroy.
 */
package com.teltatro.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.Message2;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.layouts.HeaderBar;

public class MessageActivity extends BaseActivity {

    /**
     * Intent extra key: start stores the message under it, and onCreate reads it back with
     * getSerializableExtra.
     */
    private static final String KEY_MESSAGE = "key_message";

    WebView webView;
    private Message2 message;
    private View replyButton;

    /**
     * While a page-requested view is attached to the decor view, this is non-null; onBackPressed
     * checks it to decide whether back hides that view or closes the screen.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Kept as a field so onBackPressed can call the same onHideCustomView that the page would
     * trigger.
     */
    private WebChromeClient chromeClient;

    public static void start(Context context, Message2 message) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With a custom view attached, back only hides it, and the activity stays open until a
        // later back press.
        if (customView != null) {
            chromeClient.onHideCustomView();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        message = (Message2) getIntent().getSerializableExtra(KEY_MESSAGE);
        // The parsed message replaces the field. If parsing throws, the exception is printed and
        // the message from the intent is kept.
        try {
            message = message.paresMessageJsonToMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a message the activity closes before any layout is inflated, so webView is still
        // null when onDestroy runs.
        if (message == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_message);
        webView = (WebView) findViewById(R.id.webView);

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(message.title);

        TextView messageDate = (TextView) findViewById(R.id.tv_date);
        messageDate.setText(message.getCreatedData(getString(R.string.date_format)));

        HeaderBar headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.notifications_title));
        headerBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This replaces the notifications title set just above, so the header ends up showing the
        // message title.
        headerBar.setTitleContent(message.title);
        headerBar.getRightBtn().setVisibility(View.INVISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lets the viewport meta tag added by wrapHtml decide the
        // page width.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);

        // Links are handed to external apps instead of being opened in the web view
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below means the web view never navigates itself. A URL with the
                // "mailto" scheme goes to ACTION_SENDTO, and every other URL goes to ACTION_VIEW.
                // When no app can handle the intent, the tap is only logged.
                if ("mailto".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Log.e("TAG", "not exists");
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Log.e("TAG", "not exists");
                    }
                }

                return true;
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                customView = null;

                // The field is cleared before the callback is notified, so a hide triggered again
                // from inside the callback finds nothing left to notify.
                WebChromeClient.CustomViewCallback callback = customViewCallback;
                customViewCallback = null;
                if (callback != null) {
                    callback.onCustomViewHidden();
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // A second show request while a view is attached hides the current one, and the
                // new view is not shown.
                if (customView != null) {
                    onHideCustomView();
                    return;
                }

                customView = view;
                customViewCallback = callback;

                ((FrameLayout) getWindow().getDecorView()).addView(customView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                customView.setBackgroundColor(Color.BLACK);
            }
        };
        webView.setWebChromeClient(chromeClient);


        // A null base URL is passed, so relative links in the HTML have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, wrapHtml(message.html), "text/html; charset=utf-8", "utf-8", null);


        replyButton = findViewById(R.id.reply_btn);

        // Reply is offered only when type is not 3 and group_id is non-empty. For example, a type
        // 3 message hides the button even when it has a group id.
        if (message.type != 3 && !TextUtils.isEmpty(message.group_id)) {
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageReplyActivity.start(MessageActivity.this, message);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            replyButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where webView was never assigned,
        // and it also stops a second destroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The body is inserted unescaped between fixed head and body tags. A null html appends the
     * text "null", because StringBuilder writes null that way.
     */
    private String wrapHtml(String html) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        sb.append(" <style>img{max-width: 100%; width:auto; height:auto;}</style>");
        sb.append("</head><body>");
        sb.append(html);
        sb.append("</body></html>");
        return sb.toString();
    }

}
